// Stand-in for the cloud-game SDK (not served by any registry): only what this project uses.
package com.sq.sdk.cloudgame.ui;

import androidx.appcompat.app.AppCompatActivity;

/** The SDK's player screen, which shows a cloud game's stream. No launch succeeds here, so it never opens. */
public class CloudPlayerActivity extends AppCompatActivity {
}
