// Stand-in for BRV (com.drake.brv, not served by any registry): only the members this project calls.
package com.drake.brv.annotaion

/** HORIZONTAL: gaps between rows; VERTICAL: between columns; GRID: both. */
enum class DividerOrientation { VERTICAL, HORIZONTAL, GRID }
