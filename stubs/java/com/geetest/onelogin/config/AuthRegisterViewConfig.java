// Stand-in for the Geetest OneLogin SDK (not served by any registry): only the members this project calls.
package com.geetest.onelogin.config;

import android.view.View;

/** A custom view for the auth page (which never opens here). */
public class AuthRegisterViewConfig {
    private AuthRegisterViewConfig() {
    }

    public static class Builder {
        public Builder setView(View view) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
