/*
 * Carries ranking statistics for a search result as a kotlinx-serializable data class, with every
 * score, priority and text field nullable.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Each property has a null default, so the generated serializer treats it as optional and decodes
 * input lacking that key without error.
 */
@Serializable
data class SearchRankingStatisticDTO (

  val elasticsearchScore   : Float?   = null,
  val relevanceScore       : Float?   = null,
  val attractionPriority   : Double?  = null,
  val recommendationPriority : Int?   = null,
  val recommended          : Boolean? = null,
  val nationalEvent        : String?  = null,
  val searchTerms          : String?  = null,
  val primarySearchTerms   : String?  = null,
  val sortingPrio          : Double?  = null,
  val salesRank            : Double?  = null,
  val rankingFormula       : String?  = null

)
