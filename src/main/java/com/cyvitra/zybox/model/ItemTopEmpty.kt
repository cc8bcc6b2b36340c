package com.cyvitra.zybox.model

/**
 * Home row shown in place of the banner when there are no adverts.
 */
class ItemTopEmpty
