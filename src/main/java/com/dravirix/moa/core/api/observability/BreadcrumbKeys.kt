/*
 * Breadcrumb message names marking the start and end of login and logout.
 */
package com.dravirix.moa.core.api.observability

object BreadcrumbKeys {
    const val LOGIN_START = "LoginStart"
    const val LOGIN_END = "LoginEnd"
    const val LOGOUT_START = "LogoutStart"
    const val LOGOUT_END = "LogoutEnd"
}
