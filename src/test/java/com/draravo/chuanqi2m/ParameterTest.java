package com.draravo.chuanqi2m;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ParameterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The channel comes from the manifest unless the APK's comment names one. */
    @Test
    public void apkCommentOverridesManifestChannel() {
        Parameter.get().init(context);
        assertEquals("1", Parameter.get().getRetailer());
        assertEquals(1, Parameter.get().getCid());

        readComment("{\"TT_CHANNELID\":77,\"EXT_GID\":5}");
        assertEquals("77", Parameter.get().getRetailer());
        assertEquals(5, Parameter.get().getGid());

        // a comment that is not JSON keeps the manifest's channel, but a quoted gid still counts
        Parameter.get().init(context);
        readComment("TT_CHANNELID=9,\"EXT_GID\":\"42\"");
        assertEquals("1", Parameter.get().getRetailer());
        assertEquals(42, Parameter.get().getGid());
    }

    /** What init does with the APK's zip comment (the APK under test has none). */
    private void readComment(String comment) {
        ReflectionHelpers.callInstanceMethod(Parameter.get(), "initFromComment",
                ClassParameter.from(String.class, comment), ClassParameter.from(Context.class, context));
    }
}
