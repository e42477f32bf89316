/*
 * Describes one banner by a numeric id and optional title, image, path and URL strings.
 */
package com.solnevo.base.data

data class  BannerData(
    val bannerId: Int = 0,
    val bannerTitle: String? = null,
    val bannerImgs: String? = null,
    val bannerPath: String? = null,
    val imageUrl: String? = null,
    val bannerUrl: String? = null
)
