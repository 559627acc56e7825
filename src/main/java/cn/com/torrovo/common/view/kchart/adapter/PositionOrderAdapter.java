/*
 * Shows a list of share orders as selectable rows, one row per order. Each row shows the order
 * number, the formatted open price, the volume, the open time, and the stop-loss and take-profit
 * when they are above zero. The row whose order equals the selected number is highlighted. The
 * list and the selection come from the constructor or from refreshData, and both rebind every row.
 * Clicking a row that is not selected reports its position to the listener, stores that order as
 * selected and rebinds all rows, which moves the highlight. Click handlers are attached only when
 * a listener is already set at bind time.
 */
package cn.com.torrovo.common.view.kchart.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.socket.data.ShareOrderBean;
import cn.com.torrovo.common.utils.AttrResourceUtil;
import cn.com.torrovo.common.utils.DataUtils;
import cn.com.torrovo.common.utils.SystemUtil;
import cn.com.torrovo.common.view.dialog.PositionSelectOrderDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

public class PositionOrderAdapter extends RecyclerView.Adapter<PositionOrderAdapter.OrderViewHolder> {

    private CopyOnWriteArrayList<ShareOrderBean> dataList;
    private PositionSelectOrderDialog dialog;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Order number of the highlighted row, compared with TextUtils.equals, so two nulls count as
     * equal.
     */
    private String selectedNo;

    /**
     * Formats day/month and 24-hour time in the device's default time zone, for example "05/03
     * 14:30".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM HH:mm");

    public PositionOrderAdapter(Context context, CopyOnWriteArrayList<ShareOrderBean> dataList, String selectedNo) {
        this.context = context;
        this.dataList = dataList;
        this.selectedNo = selectedNo;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_position_select_order, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        // The position indexes whatever list the last constructor or refreshData call supplied.
        ShareOrderBean bean = dataList.get(position);

        Resources res = context.getResources();
        int rawOffset = SystemUtil.getTimeZoneRawOffsetToHour();

        holder.order_no.setText("#" + bean.getOrder());

        String price = bean.getOpenPrice();
        // parseFloat throws on a null or non-numeric open price, so every bean must carry a
        // numeric string here.
        float priceF = Float.parseFloat(price);
        holder.order_price.setText(DataUtils.format(priceF, bean.getDigits(), true));

        //当前订单总手数
        holder.order_volume.setText(bean.getVolume() +res.getString(R.string.lots));

        // The login flag picks the time source: the MT4 open-time string is trimmed as text, while
        // otherwise the numeric open time is formatted.
        if (DbManager.getInstance().getUserInfo().isStLogin()) {
            String mt4Date = bean.getOpenTimeMT4();
            String[] sp = mt4Date.split(" ");
            if (sp.length >= 2) {
                try {
                    // Keeps the first five characters of each of the first two space-separated
                    // parts, so a time part of "14:30:15" becomes "14:30". A part shorter than
                    // five characters throws, which is caught, and the date text is left
                    // unchanged.
                    String time = sp[0].substring(0, 5) + " " + sp[1].substring(0, 5);
                    holder.order_date.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.order_date.setText(mt4Date);
            }
        } else {
            // With a raw offset of 8 hours, 8 * 3600 * 1000 = 28,800,000 ms is subtracted before
            // formatting.
            long orderTime = bean.getOpenTime();
            // shift the open time by the device's raw time zone offset (in hours)
            String sTime = sdf.format(new Date((orderTime - rawOffset * 3600 * 1000)));
            holder.order_date.setText(sTime);
        }

        String stopLoss = bean.getStopLoss();
        String takeProfit = bean.getTakeProfit();

        // The stop-loss and take-profit strings must also parse as floats. Only positive values
        // show the labels, with an "SL: " or "TP: " prefix.
        if (Float.parseFloat(stopLoss) > 0) {
            holder.order_stop_loss.setVisibility(View.VISIBLE);
            holder.order_stop_loss.setText("SL: "+bean.getStopLoss());
        }

        if (Float.parseFloat(takeProfit) > 0) {
            holder.order_take_profit.setVisibility(View.VISIBLE);
            holder.order_take_profit.setText("TP: "+bean.getTakeProfit());
        }

        // Both branches set the colour of all six texts and the check icon, so a recycled holder
        // never keeps the previous row's selection look.
        if (TextUtils.equals(selectedNo, bean.getOrder())) {
            int color = AttrResourceUtil.getInstance().getColor(context, R.attr.colorPopupListSelectText);
            holder.order_no.setTextColor(color);
            holder.order_price.setTextColor(color);
            holder.order_volume.setTextColor(color);
            holder.order_date.setTextColor(color);
            holder.order_stop_loss.setTextColor(color);
            holder.order_take_profit.setTextColor(color);
            holder.ivCheck.setImageResource(R.mipmap.checkout_yes_tint);
        } else {
            int color = AttrResourceUtil.getInstance().getColor(context, R.attr.colorPopupListUnSelectText);
            holder.order_no.setTextColor(color);
            holder.order_price.setTextColor(color);
            holder.order_volume.setTextColor(color);
            holder.order_date.setTextColor(color);
            holder.order_stop_loss.setTextColor(color);
            holder.order_take_profit.setTextColor(color);
            holder.ivCheck.setImageResource(R.mipmap.checkout_no_tint);
        }

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound
                    // position, because rows can move after binding.
                    int layoutPosition = holder.getLayoutPosition();

                    // Clicking the row that is already selected does nothing.
                    if(!TextUtils.equals(dataList.get(layoutPosition).getOrder(), selectedNo)){
                        onItemClickListener.onItemClick(layoutPosition);

                        selectedNo= dataList.get(layoutPosition).getOrder();

                        // A full rebind is needed so that the previously selected row and the new
                        // one both repaint.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the list reference and the selection together, then rebinds every row.
     */
    public void refreshData(CopyOnWriteArrayList<ShareOrderBean> dataList, String selectedNo) {
        this.dataList = dataList;
        this.selectedNo = selectedNo;
        notifyDataSetChanged();
    }

    public void setParentDialog(PositionSelectOrderDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding does no
     * findViewById calls.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView order_no;

        TextView order_price;
        TextView order_volume;
        TextView order_date;
        RelativeLayout order_container;
        TextView order_stop_loss;
        TextView order_take_profit;
        ImageView ivCheck;

        public OrderViewHolder(View itemView) {
            super(itemView);

            order_no = (TextView) itemView.findViewById(R.id.order_no);
            order_price = (TextView) itemView.findViewById(R.id.order_price);
            order_volume = (TextView) itemView.findViewById(R.id.order_volume);
            order_date = (TextView) itemView.findViewById(R.id.order_date);
            order_container = itemView.findViewById(R.id.order_container);
            order_stop_loss = (TextView) itemView.findViewById(R.id.order_stop_loss);
            order_take_profit = (TextView) itemView.findViewById(R.id.order_take_profit);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of a row that has just become selected.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
