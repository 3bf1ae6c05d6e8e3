package com.pelvitec.sdkofficelocal;

import com.pelvitec.sdkofficelocal.common.bo.GetEdocHeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.GetReceivedEdocListHeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.HeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.SyncJson;
import com.pelvitec.sdkofficelocal.common.bo.UpdateStatusHearderJson;
import com.briveren.xml.base.parser.ParserException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;

public class Main {
    /**
     * Two different ParserException classes can escape from here, so the one from the util package
     * is written fully qualified to keep the names apart. No sample catches anything, so every
     * failure ends the program.
     */
    public static void main(String[] argv) throws JSONException, ParserConfigurationException, IOException, ParserException, com.pelvitec.sdkofficelocal.util.ParserException {
        System.out.println("SdkVoffice is runing!");
        SdkOfficeLocal sdk = new SdkOfficeLocal();
        // Only the case that matches this value runs. It is fixed at 1, so change this number to
        // try another sample. There is no default branch, so any value outside 1 to 20 prints the
        // banner and does nothing else.
        int run = 1;
        switch (run) {
            //Code mẫu gọi hàm Send EDOC (Gửi văn bản)
            case 1:
                //Header Json
                HeaderJson headerJson = new HeaderJson("001.09.00.W00", "eDoc", "edoc");
                // HeaderJson takes from, servicetype and messagetype in that order. The path is an
                // absolute Windows path, so the file must exist on the machine running the sample.
                String pathFileSendEdoc = "F:\\trash\\edxml\\ce3457de-6c6f-4d05-ab31-fd108892256f.edxml";
                sdk.sendEdoc(headerJson, pathFileSendEdoc);
                break;
            //Gửi Văn bản hiệu chỉnh/ thay thế/ thu hồi
            case 2:
                //Code mẫu gửi văn bản hiệu chỉnh
                headerJson = new HeaderJson("001.09.00.W00", "eDoc", "edoc");
                // Cases 2 to 4 reuse the header from case 1 unchanged. Only the edxml file decides
                // whether an update, replacement or revocation is sent.
                String pathFileSendEdocUpdate = "F:\\TEMPLATE\\edoc_update.edxml";
                sdk.sendEdoc(headerJson, pathFileSendEdocUpdate);
                break;
            case 3:
                //Code mẫu gửi văn bản thay thế
                headerJson = new HeaderJson("001.09.00.W00", "eDoc", "edoc");
                String pathFileSendEdocReplacement = "F:\\TEMPLATE\\edoc_replacement.edxml";
                sdk.sendEdoc(headerJson, pathFileSendEdocReplacement);
                break;
            case 4:
                //Code mẫu gửi văn bản thu hồi
                headerJson = new HeaderJson("001.09.00.W00", "eDoc", "edoc");
                String pathFileSendEdocRevocation = "F:\\TEMPLATE\\edoc_revocation.edxml";
                sdk.sendEdoc(headerJson, pathFileSendEdocRevocation);
                break;
            //Code mẫu gửi trạng thái
            case 5:
                //Code mẫu gửi trạng thái hủy
                headerJson = new HeaderJson("001.09.00.W00", "eDoc", "status");
                // Status messages use the same sendEdoc call as documents. Only messagetype
                // changes, from "edoc" to "status".
                String pathFileStatuChange = "F:\\TEMPLATE\\status_cancellation_13.edxml";
                sdk.sendEdoc(headerJson, pathFileStatuChange);
                break;
            case 6:
                //Code mẫu gửi trạng thái từ chối thay đổi
                headerJson = new HeaderJson("001.09.00.W00", "eDoc", "status");
                String pathFileStatuSuccess = "F:\\TEMPLATE\\status_changerejection_16.edxml";
                sdk.sendEdoc(headerJson, pathFileStatuSuccess);
                break;
            case 7:
                //Code mẫu Gọi sự kiện Thay đổi trạng thái văn bản
                UpdateStatusHearderJson updateStatusHearderJson = new UpdateStatusHearderJson("31", "done", "000.02.31.G009");
                // This is the only sample that prints what its call returns. The other cases
                // discard the result.
                System.out.println(sdk.updateStatus(updateStatusHearderJson));
                break;
            case 8:
                //Code mẫu Gọi sự kiện lấy danh sách văn bản
                GetReceivedEdocListHeaderJson getReceivedEdocListHeaderJson = new GetReceivedEdocListHeaderJson("eDoc", "status");
                // The constructor takes servicetype first, so this list request is sent with
                // servicetype "eDoc" and messagetype "status".
                sdk.getReceivedEdocList(getReceivedEdocListHeaderJson);
                break;
            case 9:
                //Code mẫu Gọi sự kiện Lấy nội dung văn bản
                GetEdocHeaderJson getEdocHeaderJson = new GetEdocHeaderJson("xml", "246");
                sdk.getEdoc(getEdocHeaderJson);
                break;
            case 10:
                //Code mẫu gửi trạng thái chưa đọc
                headerJson = new HeaderJson("001.09.00.W00", "eDoc", "status");
                String pathFileStatusInbox = "F:\\TEMPLATE\\status_inbox_01.edxml";
                sdk.sendEdoc(headerJson, pathFileStatusInbox);
                break;
            //Tương tác nội dung điều hành
            //Gửi tải (nội dung điều hành)
            case 11:
                //Code mẫu Gọi sự kiện sendDocSubmit
                headerJson = new HeaderJson("001.09.00.W00", "docSub", "docSub");
                // Cases 11 to 17 use "docSub" for both servicetype and messagetype in place of
                // "eDoc" and "edoc".
                String pathFileDocSub = "F:\\TEMPLATE\\000.00.16.G09.1246.2001492.edxml";
                sdk.sendDocSubmit(headerJson, pathFileDocSub);
                break;
            //Thu hồi
            case 12:
                //Code mẫu Gọi sự kiện Thu hồi văn bản
                headerJson = new HeaderJson("001.09.00.W00", "docSub", "docSub");
                String pathFileThuHoi = "F:\\TEMPLATE\\ThuHoi.edxml";
                sdk.evictDocSubmit(headerJson, pathFileThuHoi);
                break;
            //Phê duyệt thu hồi
            case 13:
                //Code mẫu Gọi sự kiện Phê duyệt thu hồi văn bản
                headerJson = new HeaderJson("001.09.00.W00", "docSub", "docSub");
                String pathFilePheDuyet = "G:\\TestBNV\\PheDuyeThuHoi.edxml";
                sdk.replyDocSubmit(headerJson, pathFilePheDuyet);
                break;
            case 14:
                //Code mẫu Gọi sự kiện Trả lại văn bản
                headerJson = new HeaderJson("001.09.00.W00", "docSub", "docSub");
                String pathFileTraLai = "F:\\TEMPLATE\\TraLai.edxml";
                sdk.returnDocSubmit(headerJson, pathFileTraLai);
                break;
            // Cập nhật được trạng thái xử lý
            case 15:
                //Code mẫu Gọi sự kiện CNĐợcTT xử lý văn bản
                headerJson = new HeaderJson("001.09.00.W00", "docSub", "docSub");
                String pathFileUpdate = "F:\\TEMPLATE\\TrangThaiXuLy.edxml";
                sdk.updateStatusDocSubmit(headerJson, pathFileUpdate);
                break;
            //Get Nội dung điều hành
            //Get List Nội dung điều hành
            case 16:
                //Code mẫu Gọi sự kiện lấy danh sách nội dung điều hành
                GetReceivedEdocListHeaderJson getReceivedListHeaderJson = new GetReceivedEdocListHeaderJson("docSub", "docSub");
                sdk.getListDocSubmit(getReceivedListHeaderJson);
                break;
            case 17:
                //Code mẫu Gọi sự kiện Lấy chi tiến nội dung điều hành xmlId = 214
                GetEdocHeaderJson getDocHeaderJson = new GetEdocHeaderJson("xml", "214");
                sdk.getDocSubmit(getDocHeaderJson);
                break;
            case 18:
                //Code mẫu Đồng bộ Phòng Ban
                SyncJson syncJson = new SyncJson(1, null);
                // Cases 18 and 19 request page 1 with lastTime left null. Case 20 leaves both
                // fields null.
                sdk.getCategoryDept(syncJson);
                break;
            case 19:
                //Code mẫu Đồng bộ Người dùng
                SyncJson syncUser = new SyncJson(1, null);
                sdk.getCategoryUser(syncUser);
                break;
            case 20:
                //Code mẫu Đồng bộ Cơ quan
                SyncJson syncOrgan = new SyncJson(null, null);
                sdk.getDeptMOHA(syncOrgan);
                break;
        }
    }
}
