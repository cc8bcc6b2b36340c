package com.cyvitra.zybox.model

/**
 * Forum list row holding the sort tabs.
 */
class BbsThreadFixTab
