package com.cyvitra.zybox.model

/**
 * The forum categories the user follows.
 */
data class UserCategoriesBindModel(val user_categories: List<BBSCategoryModel>?)
