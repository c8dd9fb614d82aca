/*
 * Renders the health consultation screen: a header row with two banner carousels, followed by one
 * row per doctor. It builds on RecyclerViewAdapterWithHeaderAndFooter, whose items and headers
 * collections hold the data. HealthCounselingActivity feeds doctors through addDoctors and banner
 * data through updateHeader. Binding reads each entry back with getData and casts it to the bean
 * type it was stored as. Tapping a doctor row asks the activity to start a consultation, and
 * tapping a banner image opens its target link through SchemaUtils.
 */
package com.dordetra.yunyizhong.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvimex.library.base.views.ImageViewAdvertisement;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.DoctorListBean;
import com.dordetra.yunyizhong.base.model.DoctorListPicBean;
import com.dordetra.yunyizhong.mine.activity.HealthCounselingActivity;
import com.dordetra.yunyizhong.schema.SchemaUtils;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class HealthCounseRecyclerViewAdapter extends RecyclerViewAdapterWithHeaderAndFooter {

    public HealthCounselingActivity activity;

    public HealthCounseRecyclerViewAdapter(HealthCounselingActivity activity, RecyclerView recyclerView) {

        super(recyclerView);
        this.activity = activity;

    }

    /**
     * Adds each doctor as a separate item, then redraws once for the whole batch instead of once
     * per doctor.
     */
    public void addDoctors(List<DoctorListBean.DataBean.ListBean> doctorsList) {

        for (DoctorListBean.DataBean.ListBean bean : doctorsList) {
            addItem(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createSingleColumnViewHolder(ViewGroup parent, int viewType) {

        // Every doctor row uses item_health_counse; viewType is not consulted.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_health_counse, parent, false);
        return new GeneralViewHolder(view);
    }

    private static class GeneralViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoImage;
        private TextView stateText;
        private TextView nameText;
        private TextView majorText;

        RelativeLayout checkLayout;

        public GeneralViewHolder(@NonNull View itemView) {
            super(itemView);

            logoImage = (ImageView) itemView.findViewById(R.id.ivLogo_item_health_counse);
            stateText = (TextView) itemView.findViewById(R.id.tvState_item_health_counse);
            nameText = (TextView) itemView.findViewById(R.id.tvName_item_health_counse);
            majorText = (TextView) itemView.findViewById(R.id.tvContent_item_health_counse);
            checkLayout = (RelativeLayout) itemView.findViewById(R.id.rel_check_item_health_counse);
        }

    }

    @Override
    public RecyclerView.ViewHolder createDoubleColumnViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.activity_health_counseling_header, parent, false);
        return new HeaderViewHolder(view);
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageViewAdvertisement topBanner;
        private ImageViewAdvertisement secondBanner;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            topBanner = (ImageViewAdvertisement) itemView.findViewById(R.id.ivBannerTop_home_tab_fragment);
            secondBanner = (ImageViewAdvertisement) itemView.findViewById(R.id.ivBannerSecond_home_tab_fragment);

        }
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void bindSingleColumnViewHolder(RecyclerView.ViewHolder holder, int pos) {

        GeneralViewHolder viewHolder = (GeneralViewHolder) holder;

        // Items hold the doctor beans stored by addDoctors, so the cast matches what was added.
        DoctorListBean.DataBean.ListBean doctor = (DoctorListBean.DataBean.ListBean) items.get(pos).getData();
        viewHolder.nameText.setText(doctor.getName());
        viewHolder.majorText.setText(doctor.getMajor());

        // Only the exact status "online" shows 在线 (online) with the tv_health_counse1 background.
        // Any other status shows 休息 (resting) with tv_health_counse2.
        if (doctor.getStatus().equals("online")) {
            viewHolder.stateText.setText("在线");
            viewHolder.stateText.setBackgroundResource(R.drawable.tv_health_counse1);
        } else {
            viewHolder.stateText.setText("休息");
            viewHolder.stateText.setBackgroundResource(R.drawable.tv_health_counse2);
        }

        // The logo is loaded only when the activity is non-null, because it is passed to
        // UtilsGlide as the context; iv_null_head is passed as the image resource.
        if (activity != null) {
            UtilsGlide.loadImage(activity, doctor.getLogo(), viewHolder.logoImage, R.mipmap.iv_null_head);
        }

        viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click sends the id, name and logo of the doctor captured when this row was
                // bound.
                activity.startConsultation(doctor.getDoctor_id(),doctor.getName(),doctor.getLogo());

            }
        });

    }

    @Override
    public void bindDoubleColumnViewHolder(RecyclerView.ViewHolder holder, int position) { }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int pos) {


        // With no header data yet, the inflated banners are left empty.
        if (headers.size() == 0) return;

        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

        ImageViewAdvertisement topBanner = viewHolder.topBanner;
        ImageViewAdvertisement secondBanner = viewHolder.secondBanner;

        // Only the first header's data is read, however many headers exist.
        DoctorListPicBean.DataBean bean = (DoctorListPicBean.DataBean) headers.get(0).getData();


        // Pictures and target URLs are built as parallel lists. Index i of bannerPics pairs with
        // index i of bannerUrl, so a click on the second picture yields the second target URL.
        ArrayList<String> bannerPics = new ArrayList<>();
        ArrayList<String> bannerUrl = new ArrayList<>();

        for (DoctorListPicBean.DataBean.DoctorListBannerBean topAdsBean : bean.getDoctor_list_banner()) {

            bannerPics.add(topAdsBean.getBanner_url());
            bannerUrl.add(topAdsBean.getTarget_url());
        }

        // The top banner and the ad carousel differ only in the first boolean passed to setData:
        // true here, false for the second banner below.
        viewHolder.topBanner.setData(bannerPics, bannerUrl, null, true, false, false);
        viewHolder.topBanner.setOnViewClickListener(new ImageViewAdvertisement.OnImageViewClickListener() {
            @Override
            public void onImageClick(int position, String image, String url) {

                SchemaUtils.openLink(activity, url, false);
            }
        });


        ArrayList<String> adPics = new ArrayList<>();
        ArrayList<String> adUrl = new ArrayList<>();

        // The second carousel takes the doctor_list_ad entries in the same way, with its own
        // parallel picture and URL lists.
        for (DoctorListPicBean.DataBean.DoctorListAdBean adsBean : bean.getDoctor_list_ad()) {

            adPics.add(adsBean.getBanner_url());
            adUrl.add(adsBean.getTarget_url());
        }

        viewHolder.secondBanner.setData(adPics, adUrl, null, false, false, false);
        viewHolder.secondBanner.setOnViewClickListener(new ImageViewAdvertisement.OnImageViewClickListener() {
            @Override
            public void onImageClick(int position, String image, String url) {

                SchemaUtils.openLink(activity, url, false);
            }
        });

    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * A null bean adds nothing but still triggers a full redraw.
     */
    public void updateHeader(DoctorListPicBean.DataBean bean) {

        if (bean != null) {
            addHeader(bean);
        }

        notifyDataSetChanged();
    }
}
