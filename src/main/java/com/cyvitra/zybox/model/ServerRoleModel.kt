package com.cyvitra.zybox.model

/**
 * A role returned by the role list of a game.
 */
typealias ServerRoleModel = RoleModel
