/*
 * Defines the raw color palette as Compose Color constants grouped into nested Kotlin objects.
 * Each group holds a numbered tonal scale, a few single named colors, or a three-stop set named
 * zero, fifty and hundred. Every constant is a 32-bit literal read as 0xAARRGGBB: the first byte
 * is alpha, and most values here use 0xFF, which is opaque. Nothing is computed or linked, so
 * equal colors in different groups are separate literals, and editing one never changes its twin.
 * The same short group names recur at several nesting levels with different contents, so callers
 * must use the full object path.
 */
package com.dravirix.moa.android.core.ui.theme.primitives

import androidx.compose.ui.graphics.Color

object EDSAppColorPrimitives {
    /**
     * Grayscale with equal red, green and blue in every step. From c100 to c900 each hundred
     * lowers every channel by 25 or 26, about a tenth of 255: c100 is 0xE5 (229), c200 is 0xCC
     * (204), c500 is 0x7F (127) and c900 is 0x19 (25). c45 sits between c25 and c50, and c980
     * (0x09) is darker than c950 (0x12).
     */
    object Mono{
        val c25 = Color(0xFFF7F7F7)
        val c45 = Color(0xFFF4F4F4)
        val c50 = Color(0xFFF2F2F2)
        val c100 = Color(0xFFE5E5E5)
        val c200 = Color(0xFFCCCCCC)
        val c300 = Color(0xFFB2B2B2)
        val c400 = Color(0xFF999999)
        val c500 = Color(0xFF7F7F7F)
        val c600 = Color(0xFF666666)
        val c700 = Color(0xFF4C4C4C)
        val c800 = Color(0xFF333333)
        val c900 = Color(0xFF191919)
        val c950 = Color(0xFF121212)

        val c980 = Color(0xFF090909)

        val black = Color(0xFF000000)

        /**
         * These entries keep black RGB and change only the alpha byte. 0x1A is 26, about 10% of
         * 255, and 0x40 on the next line is 64, about 25%.
         */
        val blackA10 = Color(0x1A000000)
        val blackA25 = Color(0x40000000)

        /**
         * 0x59 is 89, about 35% of 255.
         */
        val blackA35 = Color(0x59000000)

        /**
         * 0xCC is 204, exactly 80% of 255. Every A80 entry in this file uses this alpha, every A20
         * uses 0x33 (51, 20%) and every A10 uses 0x1A.
         */
        val blackA80 = Color(0xCC000000)

        val white = Color(0xFFFFFFFF)
    }

    /**
     * Single colors rather than scales. yellow (0xFECA27) is close to the outer Yellow.c500
     * (0xFFCD29) but not equal to it, so substituting one for the other changes the drawn value.
     */
    object Base {
        /**
         * The alpha byte is 0x00, so this color draws nothing. Its RGB bits are white, so it does
         * not compare equal to Compose's Color.Transparent, whose bits are all zero.
         */
        val transparent = Color(0x00FFFFFF)
        /**
         * Same value as Dravirix.c800; the two constants are not linked.
         */
        val blue = Color(0xFF202867)
        val yellow = Color(0xFFFECA27)
        val fnacBrandYellow = Color(0xFFDE9C00)
        val oldCtaYellow = Color(0xFFFABB00)
    }

    /**
     * Inside this object, the names Mono, Green, Red and Yellow resolve to the nested versions,
     * not the outer ones, and their values differ. Each nested scale adds translucent entries
     * whose RGB matches the step named before the A. For example, Green.c500A80 is c500 (0x096B54)
     * with alpha 0xCC.
     */
    object Fnac {
        /**
         * c25, c45 and c50 repeat the outer Mono, but from c100 on the values diverge (0xE4E4E4
         * against 0xE5E5E5). The spacing is uneven: c300 to c500 drops only 0x0F per channel,
         * while c500 to c600 drops 0x39. c900 (0x13100D) is the only step here whose channels are
         * not equal.
         */
        object Mono{
            val c25 = Color(0xFFF7F7F7)
            val c45 = Color(0xFFF4F4F4)
            val c50 = Color(0xFFF2F2F2)
            val c100 = Color(0xFFE4E4E4)
            val c200 = Color(0xFFD8D8D8)
            val c300 = Color(0xFFA0A0A0)
            val c400 = Color(0xFF989898)
            val c500 = Color(0xFF919191)
            val c600 = Color(0xFF585858)
            val c700 = Color(0xFF2E2E2E)
            val c800 = Color(0xFF232323)
            val c900 = Color(0xFF13100D)

            val c50A10 = Color(0x1AF2F2F2)
            val c200A20 = Color(0x33D8D8D8)
            val c300A20 = Color(0x33A0A0A0)
            val c400A20 = Color(0x33989898)
            val c500A20 = Color(0x33919191)
            val c600A20 = Color(0x33585858)
            val c700A20 = Color(0x332E2E2E)
        }

        object Green {
            val c50 = Color(0xFFDAFFF1)
            val c100 = Color(0xFF99E7CC)
            val c200 = Color(0xFF79C7AD)
            val c300 = Color(0xFF59A78E)
            val c400 = Color(0xFF398871)
            val c500 = Color(0xFF096B54)
            val c600 = Color(0xFF005B46)
            val c700 = Color(0xFF004535)
            val c800 = Color(0xFF003024)
            val c900 = Color(0xFF001E16)

            val c50A10 = Color(0x1ADAFFF1)
            val c200A20 = Color(0x3379C7AD)
            val c500A80 = Color(0xCC096B54)
        }

        object Red {
            val c50 = Color(0xFFFFF1F1)
            val c100 = Color(0xFFFFD0CD)
            val c200 = Color(0xFFFFACA9)
            val c300 = Color(0xFFFF8583)
            val c400 = Color(0xFFFF515B)
            val c500 = Color(0xFFED1E3D)
            val c600 = Color(0xFFC9002D)
            val c700 = Color(0xFF94001E)
            val c800 = Color(0xFF600010)
            val c900 = Color(0xFF360005)

            val c50A10 = Color(0x1AFFF1F1)
            val c200A20 = Color(0x33FFACA9)
            val c500A80 = Color(0xCCED1E3D)
        }

        object Yellow {
            val c50 = Color(0xFFFFF4E0)
            val c100 = Color(0xFFFFE5B6)
            val c200 = Color(0xFFFFD588)
            val c300 = Color(0xFFFFC44F)
            val c400 = Color(0xFFF5B72E)
            val c500 = Color(0xFFE9AA00)
            val c600 = Color(0xFFBD8900)
            val c700 = Color(0xFF845F00)
            val c800 = Color(0xFF4E3600)
            val c900 = Color(0xFF221600)

            val c50A10 = Color(0x1AFFF4E0)
            val c200A20 = Color(0x33FFD588)
            val c500A80 = Color(0xCCE9AA00)
        }
    }

    /**
     * Ten opaque steps. Lightness falls steadily as the number rises; for example, red goes 0xF2,
     * 0xCE, 0xAB and on down to 0x0C at c900.
     */
    object Dravirix {
        val c50 = Color(0xFFF2F5FF)
        val c100 = Color(0xFFCED9FF)
        val c200 = Color(0xFFABBCFF)
        val c300 = Color(0xFF90A1E9)
        val c400 = Color(0xFF7888CE)
        val c500 = Color(0xFF606FB5)
        val c600 = Color(0xFF4957AC)
        val c700 = Color(0xFF2F379A)
        val c800 = Color(0xFF202867)
        val c900 = Color(0xFF0C0A49)
    }

    /**
     * c800 (0x010009) differs from c900 by at most 9 in any channel, so the last two steps are
     * almost the same.
     */
    object Night {
        /**
         * Same value as Dravirix.c50, and c900 equals Mono.black.
         */
        val c50 = Color(0xFFF2F5FF)
        val c100 = Color(0xFFBBC4F4)
        val c200 = Color(0xFF8F98C6)
        val c300 = Color(0xFF666E99)
        val c400 = Color(0xFF2B305B)
        val c500 = Color(0xFF1D2148)
        val c600 = Color(0xFF0B1535)
        val c700 = Color(0xFF09132F)
        val c800 = Color(0xFF010009)
        val c900 = Color(0xFF000000)
    }

    /**
     * Declared on the outer object rather than in a group, and fully opaque. No other constant in
     * this file holds this value.
     */
    val UNDEFINED = Color(0xFFFF00C8)

    /**
     * Red stays at 0xFF from c50 through c500 (0xFF981F) and first drops at c600 (0xD1). The scale
     * therefore darkens most from c600 on, and Magenta below follows the same pattern.
     */
    object Orange { // Orange
        val c50 = Color(0xFFFFF3E8)
        val c100 = Color(0xFFFFE2CA)
        val c200 = Color(0xFFFFD1A9)
        val c300 = Color(0xFFFFBF86)
        val c400 = Color(0xFFFFAC5E)
        val c500 = Color(0xFFFF981F)
        val c600 = Color(0xFFD17900)
        val c700 = Color(0xFF935300)
        val c800 = Color(0xFF572F00)
        val c900 = Color(0xFF281200)
    }

    /**
     * This is the outer Red, separate from the nested Red objects. Its c500 is 0xF24822, while the
     * nested ones use 0xED1E3D and 0xEF1A2C. An unqualified Red resolves to whichever one is
     * innermost in scope.
     */
    object Red {
        val c50 = Color(0xFFFFF2EF)
        val c100 = Color(0xFFFFD4CA)
        val c200 = Color(0xFFFFB5A4)
        val c300 = Color(0xFFFF947B)
        val c400 = Color(0xFFFF6C4C)
        val c500 = Color(0xFFF24822)
        val c600 = Color(0xFFCE2E00)
        val c700 = Color(0xFF961F00)
        val c800 = Color(0xFF601000)
        val c900 = Color(0xFF330500)
    }

    /**
     * From c50 to c500 only green and blue fall, while red stays at 0xFF. Red first drops at c600
     * (0xCF).
     */
    object Yellow {
        val c50 = Color(0xFFFFF5D9)
        val c100 = Color(0xFFFFEDBE)
        val c200 = Color(0xFFFFE6A2)
        val c300 = Color(0xFFFFDE84)
        val c400 = Color(0xFFFFD660)
        val c500 = Color(0xFFFFCD29)
        val c600 = Color(0xFFCFA400)
        val c700 = Color(0xFF8F7000)
        val c800 = Color(0xFF513E00)
        val c900 = Color(0xFF201700)
    }

    object Magenta {
        val c50 = Color(0xFFFFF1F3)
        val c100 = Color(0xFFFFD3D8)
        val c200 = Color(0xFFFFB3BE)
        val c300 = Color(0xFFFF8FA3)
        val c400 = Color(0xFFFF6588)
        val c500 = Color(0xFFFF1B6D)
        val c600 = Color(0xFFD50058)
        val c700 = Color(0xFF9B003E)
        val c800 = Color(0xFF630024)
        val c900 = Color(0xFF350010)
    }

    /**
     * Two neutral sub-scales with a slight blue tint, because the blue channel is at or above red
     * in every step. Both start at c10 rather than c50, and Graphite reaches darker values than
     * Fog's c100 to c900.
     */
    object ColdGray {
        object Fog {
            val c10 = Color(0xFFFEFFFF)
            val c100 = Color(0xFFF3F4F7)
            val c200 = Color(0xFFD9DEE5)
            val c300 = Color(0xFFC6CBD2)
            val c400 = Color(0xFFB3B8C0)
            val c500 = Color(0xFFA1A6AE)
            val c600 = Color(0xFF8F949D)
            val c700 = Color(0xFF7D838B)
            val c800 = Color(0xFF6C727A)
            val c900 = Color(0xFF5B616A)
            /**
             * This step jumps from c900's 0x5B616A to 0x0A1014. That is far darker than any other
             * Fog step and darker than Graphite.c900 (0x141B1F).
             */
            val c950 = Color(0xFF0A1014)
        }


        object Graphite {
            val c10 = Color(0xFFF7F9F9)
            val c100 = Color(0xFFD7DBE0)
            val c200 = Color(0xFFB7BDC8)
            val c300 = Color(0xFF989EA9)
            val c400 = Color(0xFF7A818B)
            val c500 = Color(0xFF5D646E)
            val c600 = Color(0xFF434952)
            val c700 = Color(0xFF2A3037)
            val c800 = Color(0xFF23282E)
            val c900 = Color(0xFF141B1F)
        }

    }


    /**
     * Red, Green, Mono and contentSecondary here hold the same literals as the matching members of
     * the next group. Only Primary, Gradient and GradientContent differ, and each copy must be
     * edited on its own.
     */
    object Puntoticket {
        object Red {
            val c50 = Color(0xFFFFF0F1)
            val c100 = Color(0xFFFFCCD0)
            val c200 = Color(0xFFFFA8B0)
            val c300 = Color(0xFFFF858F)
            val c400 = Color(0xFFFF5260)
            val c500 = Color(0xFFEF1A2C)
            val c600 = Color(0xFFC70011)
            val c700 = Color(0xFF94000C)
            val c800 = Color(0xFF610008)
            val c900 = Color(0xFF380005)

            val c200A20 = Color(0x33FFA8B0)
            val c500A80 = Color(0xCCEF1A2C)
            val c50A10 = Color(0x1AFFF0F1)
        }

        object Green {
            val c50 = Color(0xFFD6FFF1)
            val c100 = Color(0xFF9FDFCA)
            val c200 = Color(0xFF79C8AE)
            val c300 = Color(0xFF4DB290)
            val c400 = Color(0xFF358D6F)
            val c500 = Color(0xFF0B6B4B)
            val c600 = Color(0xFF005C3D)
            val c700 = Color(0xFF004730)
            val c800 = Color(0xFF003322)
            val c900 = Color(0xFF001F14)

            val c50A10 = Color(0x1AD6FFF1)
            val c200A20 = Color(0x3379C8AE)
            val c500A80 = Color(0xCC0B6B4B)
        }

        /**
         * Adds c15 and c175 between the usual steps. c15 (0xF6F1FE) and c25 (0xF6F0FE) differ only
         * by one unit of green.
         */
        object Primary {
            val c15 = Color(0xFFF6F1FE)
            val c25 = Color(0xFFF6F0FE)
            val c50 = Color(0xFFF0E7FE)
            val c100 = Color(0xFFDAC6FA)
            val c175 = Color(0xFFCCB1F7)
            val c200 = Color(0xFFC2A3F5)
            val c300 = Color(0xFFA579EC)
            val c400 = Color(0xFF8850E2)
            val c500 = Color(0xFF702BDE)
            val c600 = Color(0xFF5D1DC3)
            val c700 = Color(0xFF49159D)
            val c800 = Color(0xFF320C6E)
            val c900 = Color(0xFF24005F)

            val c200A20 = Color(0x33C2A3F5)
            val c500A80 = Color(0xCC702BDE)
            val c50A10 = Color(0x1AF0E7FE)
        }

        val contentSecondary =  Color(0xFFCACEDD)
        object Mono{
            val c25 =  Color(0xFFF7F7F8)
            val c45  = Color(0xFFF5F4F5)
            val c50 =  Color(0xFFF2F2F3)
            val c100 = Color(0xFFE3E2E4)
            val c200 = Color(0xFFD9D8DA)
            val c300 = Color(0xFFA19FA3)

            val c400 = Color(0xFF99979B)
            val c500 = Color(0xFF918F94)
            val c600 = Color(0xFF59575B)
            val c700 = Color(0xFF2E2D2F)
            val c800 = Color(0xFF242325)
            val c900 = Color(0xFF121113)

            val c200A20 =  Color(0x33D9D8DA)
            val c300A20 = Color(0x33A19FA3)
            val c400A20 = Color(0x3399979B)

            val c500A20 = Color(0x33918F94)
            val c50A10 = Color(0x1AF2F2F3)
            val c600A20 = Color(0x3359575B)
            val c700A20 = Color(0x332E2D2F)

        }

        /**
         * zero equals Primary.c500 (0x702BDE), and hundred (0x0E061D) is also
         * GradientContent.hundred. GradientContent's other two stops are darker than the stops
         * here.
         */
        object Gradient {
            val zero =  Color(0xFF702BDE)
            val fifty =  Color(0xFF3F1979)
            val hundred =  Color(0xFF0E061D)
        }

        object GradientContent {
            val zero =  Color(0xFF4A2090)
            val fifty =  Color(0xFF2A1255)
            val hundred =  Color(0xFF0E061D)
        }
    }

    object Teleticket {
        val contentSecondary =  Color(0xFFCACEDD)
        object Red {
            val c50 =  Color(0xFFFFF0F1)

            val c100 = Color(0xFFFFCCD0)
            val c200 = Color(0xFFFFA8B0)
            val c300 = Color(0xFFFF858F)
            val c400 = Color(0xFFFF5260)
            val c500 = Color(0xFFEF1A2C)
            val c600 = Color(0xFFC70011)
            val c700 = Color(0xFF94000C)
            val c800 = Color(0xFF610008)
            val c900 = Color(0xFF380005)

            val c50A10 = Color(0x1AFFF0F1)
            val c200A20 = Color(0x33FFA8B0)
            val c500A80 = Color(0xCCEF1A2C)
        }

        object Green {
            val c50 = Color(0xFFD6FFF1)
            val c100 =  Color(0xFF9FDFCA)
            val c200 = Color(0xFF79C8AE)
            val c300 = Color(0xFF4DB290)
            val c400 = Color(0xFF358D6F)
            val c500 =  Color(0xFF0B6B4B)
            val c600 =  Color(0xFF005C3D)
            val c700 = Color(0xFF004730)
            val c800 = Color(0xFF003322)
            val c900 =  Color(0xFF001F14)

            val c200A20 = Color(0x3379C8AE)
            val c500A80 =  Color(0xCC0B6B4B)
            val c50A10 = Color(0x1AD6FFF1)
        }

        object Primary {
            val c15 = Color(0xFFF7F4FB)
            val c25 = Color(0xFFF1EBF9)
            val c50 =  Color(0xFFE6D9F7)
            val c100 = Color(0xFFCFB3F4)
            val c175 =  Color(0xFFB78BF4)
            val c200 =  Color(0xFFA971F4)
            val c300 =  Color(0xFF8531F6)
            val c400 =  Color(0xFF6203E2)
            val c500 = Color(0xFF410099)
            val c600 = Color(0xFF340377)
            val c700 = Color(0xFF2A055C)
            val c800 = Color(0xFF1D053D)
            val c900 = Color(0xFF120524)

            val c200A20 =  Color(0x33A971F4)
            val c500A80 = Color(0xCC410099)
            val c50A10 =  Color(0x1AE6D9F7)
        }

        /**
         * hundred equals Primary.c500 (0x410099). Each GradientContent stop is darker than the
         * stop at the same position here, for example 0xB30022 against 0xFF0030 at zero.
         */
        object Gradient {
            val zero =  Color(0xFFFF0030)
            val fifty =  Color(0xFFA00070)
            val hundred =  Color(0xFF410099)
        }

        object GradientContent {
            val zero =  Color(0xFFB30022)
            val fifty =  Color(0xFF6B004B)
            val hundred =  Color(0xFF2B0066)
        }

        object Mono{
            val c25 =  Color(0xFFF7F7F8)
            val c45  = Color(0xFFF5F4F5)
            val c50 =  Color(0xFFF2F2F3)
            val c100 = Color(0xFFE3E2E4)
            val c200 = Color(0xFFD9D8DA)
            val c300 = Color(0xFFA19FA3)
            val c400 = Color(0xFF99979B)
            val c500 = Color(0xFF918F94)
            val c600 = Color(0xFF59575B)
            val c700 = Color(0xFF2E2D2F)
            val c800 = Color(0xFF242325)
            val c900 = Color(0xFF121113)

            val c200A20 =  Color(0x33D9D8DA)
            val c300A20 = Color(0x33A19FA3)
            val c400A20 = Color(0x3399979B)
            val c500A20 = Color(0x33918F94)
            val c50A10 = Color(0x1AF2F2F3)
            val c600A20 = Color(0x3359575B)
            val c700A20 = Color(0x332E2D2F)
        }
    }

    /**
     * Besides the ten steps from c50 to c900, this scale has c15 and c25 plus three translucent
     * entries built from c200, c500 and c50. c50 (0xF1F5FF) is the same literal as Slate.c50.
     */
    object Accent {
        val c15 = Color(0xFFF8FAFB)
        val c25 = Color(0xFFF8FAFF)
        val c50 = Color(0xFFF1F5FF)
        val c100 = Color(0xFFC9DAFF)
        val c200 = Color(0xFFA2BFFF)
        val c300 = Color(0xFF7BA2FF)
        val c400 = Color(0xFF5985F8)
        val c500 = Color(0xFF416BDE)
        val c600 = Color(0xFF2850D4)
        val c700 = Color(0xFF0F25C0)
        val c800 = Color(0xFF070090)
        val c900 = Color(0xFF020058)

        val c200A20 = Color(0x33A2BFFF)
        val c500A80 = Color(0xCC416BDE)
        val c50A10 = Color(0x1AF1F5FF)
    }

    /**
     * Blue is the largest channel in every step, down to c900 at 0x140050.
     */
    object Abyss {
        val c50 = Color(0xFFF3F4FF)
        val c100 = Color(0xFFD5DAFB)
        val c200 = Color(0xFFBDC2E2)
        val c300 = Color(0xFFA6AACA)
        val c400 = Color(0xFF8F93B2)
        val c500 = Color(0xFF787C9D)
        val c600 = Color(0xFF5F6493)
        val c700 = Color(0xFF414480)
        val c800 = Color(0xFF26216C)
        val c900 = Color(0xFF140050)
    }

    /**
     * Only c200 and c50 have translucent entries. There is no c500A80 as in Accent.
     */
    object Slate {
        val c50 = Color(0xFFF1F5FF)
        val c100 = Color(0xFFD3D9E9)
        val c200 = Color(0xFFB9BECE)
        val c300 = Color(0xFF9FA4B3)
        val c400 = Color(0xFF858B99)
        val c500 = Color(0xFF6C7282)
        val c600 = Color(0xFF535E7C)
        val c700 = Color(0xFF35436E)
        val c800 = Color(0xFF19265E)
        val c900 = Color(0xFF070650)

        val c200A20 = Color(0x33B9BECE)
        val c50A10 = Color(0x1AF1F5FF)
    }

    object Forest {
        val c50 = Color(0xFFDDFFE9)
        val c100 = Color(0xFFB4DEC3)
        val c200 = Color(0xFF93BBA1)
        val c300 = Color(0xFF729A80)
        val c400 = Color(0xFF537961)
        val c500 = Color(0xFF335B43)
        val c600 = Color(0xFF0F5231)
        val c700 = Color(0xFF004123)
        val c800 = Color(0xFF002E18)
        val c900 = Color(0xFF001F0E)
    }

    object Blue {
        val c50 = Color(0xFFEEF6FF)
        val c100 = Color(0xFFCBE5FF)
        val c200 = Color(0xFFA7D3FF)
        val c300 = Color(0xFF81C0FF)
        val c400 = Color(0xFF56ADFF)
        val c500 = Color(0xFF009FE9)
        val c600 = Color(0xFF007DD3)
        val c700 = Color(0xFF005999)
        val c800 = Color(0xFF003660)
        val c900 = Color(0xFF001932)
    }


    /**
     * This is the outer Green, separate from the nested Green objects. Its c500 is 0x009951, while
     * the nested ones use 0x096B54 and 0x0B6B4B.
     */
    object Green {
        val c50 = Color(0xFFDEFFE7)
        val c100 = Color(0xFFB7F4C8)
        val c200 = Color(0xFF6DE095)
        val c300 = Color(0xFF53C87F)
        val c400 = Color(0xFF37B068)
        val c500 = Color(0xFF009951)
        val c600 = Color(0xFF007E42)
        val c700 = Color(0xFF005C2E)
        val c800 = Color(0xFF003A1B)
        val c900 = Color(0xFF001F0C)
    }

    object Petrol {
        val c50 = Color(0xFFEBF7FF)
        val c100 = Color(0xFFA2DCFE)
        val c200 = Color(0xFF81BADB)
        val c300 = Color(0xFF619ABA)
        val c400 = Color(0xFF427A99)
        val c500 = Color(0xFF1E5C7B)
        val c600 = Color(0xFF004F6F)
        val c700 = Color(0xFF003C56)
        val c800 = Color(0xFF002A3E)
        val c900 = Color(0xFF001B29)
    }

    /**
     * Unlike Forest, Blue, Green and Petrol, this scale carries one translucent entry. c200A20 is
     * c200 (0x79F1B1) at alpha 0x33.
     */
    object Mint {
        val c50 = Color(0xFFDDFFEA)
        val c100 = Color(0xFF95FFC4)
        val c200 = Color(0xFF79F1B1)
        val c300 = Color(0xFF68E0A1)
        val c400 = Color(0xFF56D092)
        val c500 = Color(0xFF3FC082)
        val c600 = Color(0xFF009F64)
        val c700 = Color(0xFF007145)
        val c800 = Color(0xFF004327)
        val c900 = Color(0xFF001F0F)

        val c200A20 = Color(0x3379F1B1)
    }

}
