/*
 * Gson type token for parsing BBSApiResult responses carrying BBSUserInfo.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.google.gson.reflect.TypeToken

internal class SettingUserInfoTypeToken : TypeToken<BBSApiResult<TopicDetailActivity.BBSUserInfo>>()
