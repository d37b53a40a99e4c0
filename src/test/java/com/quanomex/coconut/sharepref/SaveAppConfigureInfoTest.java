/*
 * Writes app configure values and the IP switch to preferences and reads them back, including the
 * values the getters return before anything is stored.
 */
package com.quanomex.coconut.sharepref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored switches that MainActivity reads to choose its first tab. */
@RunWith(RobolectricTestRunner.class)
public class SaveAppConfigureInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void switchesReadBackAsStoredAndFallBackWhenUnset() {
        // Before any save, the switch reads "1" and the Cambodia check is false.
        assertEquals("1", SaveAppConfigureInfo.getConfigureInfo_switch_info(context));
        assertFalse(SaveAppConfigureInfo.ipInCambodia(context));

        SaveAppConfigureInfo.saveConfigureInfo(context, "0", "2", "new version", "http://127.0.0.1/app",
                null, "700", "50000", "0", "012345678", null, null, null, null, null);
        SaveAppConfigureInfo.saveIpSwitch(context, "1");
        assertEquals("0", SaveAppConfigureInfo.getConfigureInfo_switch_info(context));
        assertEquals("2", SaveAppConfigureInfo.getConfigureInfo_status(context));
        // No 2D odd is among the values saved, so its getter returns the fallback "90", while the
        // 3D odd reads the stored "700".
        assertEquals("90", SaveAppConfigureInfo.getConfigureInfo_odd_2d(context));
        assertEquals("700", SaveAppConfigureInfo.getConfigureInfo_odd_3d(context));
        assertEquals("012345678", SaveAppConfigureInfo.getValueByKey(context, SaveAppConfigureInfo.KEY_COMPANY_PHONE));
        // Switch "1" makes the Cambodia check true.
        assertTrue(SaveAppConfigureInfo.ipInCambodia(context));

        // The comparison is exact: with a leading space the same digit no longer counts, and the
        // check turns false.
        SaveAppConfigureInfo.saveIpSwitch(context, " 1");
        assertFalse(SaveAppConfigureInfo.ipInCambodia(context));
    }
}
