package com.evnovo.recipes

/**
 * 定义每个模块下的常量
 */
object Constants {

    /** 优质食谱说明标题 */
    const val QUALITY_RECIPE_DESCRIPTION_TITLE = "优质食谱说明"

    /** 优质食谱说明URL */
    const val QUALITY_RECIPE_DESCRIPTION_URL = "https://img.example/subject/e1b34e29941e48e693b58725c1bfd412.html"

}
