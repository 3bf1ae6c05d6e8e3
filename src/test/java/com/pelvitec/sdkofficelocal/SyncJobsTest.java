/*
 * Tests the SDK's directory sync jobs, which read department, user and MOHA rows from the hub's
 * sync service. The expected ids follow the hub's fixed rows and its paging of two rows per page,
 * applied after the lastTime filter. ids() flattens a JSON array answer into comma-joined ids so
 * that each case compares as one string.
 */
package com.pelvitec.sdkofficelocal;

import static com.pelvitec.sdkofficelocal.TestSupport.openHandles;
import static org.junit.Assert.assertEquals;

import com.pelvitec.sdkofficelocal.common.bo.SyncJson;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;

public class SyncJobsTest {

    private final SdkOfficeLocal sdk = new SdkOfficeLocal();

    @BeforeClass
    public static void hub() throws Exception {
        TestSupport.startHub();
    }

    private static String ids(String answer) {
        JSONArray rows = new JSONArray(answer);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            ids.append(i > 0 ? "," : "").append(rows.getJSONObject(i).getString("id"));
        }
        return ids.toString();
    }

    @Test
    public void getCategoryDeptGivesTheRequestedPage() throws Exception {
        // Page 1 holds the first two rows, ids 1 and 2.
        assertEquals("1,2", ids(sdk.getCategoryDept(new SyncJson(Integer.valueOf(1), null))));
        assertEquals("settings file is closed", 0, openHandles("sdk.properties"));
    }

    @Test
    public void getCategoryUserGivesTheRequestedPage() throws Exception {
        assertEquals("u1,u2", ids(sdk.getCategoryUser(new SyncJson(Integer.valueOf(1), null))));
    }

    @Test
    public void getDeptMOHAGivesAllRowsWithoutPage() throws Exception {
        assertEquals("000.00.00.G01,001.09.00.W00,000.02.31.G009", ids(sdk.getDeptMOHA(new SyncJson(null, null))));
    }

    @Test
    public void lastTimeAndPageSelectRows() throws Exception {
        assertEquals("3", ids(sdk.getCategoryDept(new SyncJson(Integer.valueOf(2), null))));
        // The one-argument SyncJson sets lastTime only. Rows updated strictly after 2024-02-01
        // 00:00:00 are 2 and 3, and with no page both are returned.
        assertEquals("2,3", ids(sdk.getCategoryDept(new SyncJson("2024-02-01 00:00:00"))));
        // Only row 3 (2024-06-01) is later than 2024-03-15 09:30:00. Row 2 carries exactly that
        // time and the comparison is strict, so page 1 is just "3".
        assertEquals("3", ids(sdk.getCategoryDept(new SyncJson(Integer.valueOf(1), "2024-03-15 09:30:00"))));
        // Page 0 is refused, and the hub's error text comes back as the whole answer rather than
        // as a JSON array.
        assertEquals("Trang khong hop le", sdk.getCategoryDept(new SyncJson(Integer.valueOf(0), null)));
    }
}
