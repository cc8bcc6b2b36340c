package com.cyvitra.zybox.model

/**
 * A page of the user's own comments.
 */
data class PersonalComments(val pageData: List<PersonalCommentItem>)
