/*
 * Fills one device-history row per login record. Each row gets a title of model and system type in
 * parentheses, the IP address and login location each after a localized label, the login time, and
 * a marker shown only for the current device.
 */
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.common.account.data.DeviceHistoryObj;
import com.quavalor.vau.home.R;

public final class DeviceHistoryAdapter extends BaseItemAdapter {
    public void convertDevice(BaseViewHolder helper, DeviceHistoryObj.Obj item) {
        BaseViewHolder baseViewHolder = helper.setText(R.id.tvTitle, item.getModel() + " (" + item.getSystemType() + ")");
        int ipAddressViewId = R.id.tvIPAddress;
        String string = getContext().getString(com.quavalor.vau.language.R.string.ip_address);
        String ipAddress = item.getIpAddress();
        // A missing IP address renders as the label followed by ": --" rather than the text
        // "null".
        if (ipAddress == null) {
            ipAddress = "--";
        }

        StringBuilder sb =
                new StringBuilder();
        sb.append(string);
        sb.append(": ");
        sb.append(ipAddress);
        BaseViewHolder baseViewHolder2 = baseViewHolder.setText(ipAddressViewId, sb.toString());
        int locationViewId = R.id.tvLocation;
        String string2 = getContext().getString(com.quavalor.vau.language.R.string.login_location);
        String ipLocation = item.getIpLocation();

        StringBuilder sb3 =
                new StringBuilder();
        sb3.append(string2);
        sb3.append(": ");

        sb3.append(ipLocation != null ? ipLocation : "--");

        // The current-device marker's visibility comes straight from getCurrentDevice, and the
        // time is set as given with no fallback.
        baseViewHolder2.setText(locationViewId, sb3.toString()).setText(R.id.tvTime, item.getLastLoginDateTime()).setVisible(R.id.tvCurrentDevice, item.getCurrentDevice());
    }

    public DeviceHistoryAdapter() {
        super(R.layout.item_device_history, null, 2, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The list is expected to hold only DeviceHistoryObj.Obj items, and anything else fails
        // this cast.
        DeviceHistoryObj.Obj obj2 = (DeviceHistoryObj.Obj) obj;
        convertDevice(baseViewHolder, obj2);
    }
}
