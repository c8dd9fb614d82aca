/*
 * Models a list of products: the outer class wraps one DataBean whose list holds ProductSimpleBean
 * items, which ProductDetailBean also reuses for its recommended goods. Each item keeps two name
 * fields and two logo fields. setGoods_name and setGoods_logo also copy into name and logo, and
 * getName and getLogo fall back to the goods_ value when theirs is empty. Items implement
 * Parcelable by writing seven fields in a fixed order and reading them back through the
 * seven-argument constructor, so the write order, the read order and that constructor's parameter
 * order must stay in step.
 */
package com.dordetra.yunyizhong.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvimex.library.util.UtilsString;

import java.util.List;

public class ProductListBean extends BaseModel {

    /**
     * data stays null until setData runs, and DataBean.getList returns the stored list, not a
     * copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ProductSimpleBean> list;

        public List<ProductSimpleBean> getList() {
            return list;
        }

        public void setList(List<ProductSimpleBean> list) {
            this.list = list;
        }

        public static class ProductSimpleBean implements Parcelable {

            private String current_price;
            private String desc;
            private String goods_id;
            private String goods_logo;
            private String goods_name;
            private String logo;
            private String name;
            private String old_price;
            private String vip_price;

            public String getCurrent_price() {
                return current_price;
            }

            public String getDesc() {
                return desc;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_logo() {
                return goods_logo;
            }

            public String getGoods_name() {
                return goods_name;
            }

            /**
             * When UtilsString.isEmpty(logo) holds, goods_logo is returned instead of logo. After an
             * unparcel goods_logo is null, so in that case this method returns null.
             */
            public String getLogo() {
                if (UtilsString.isEmpty(logo)) {
                    return goods_logo;
                }
                return logo;
            }

            /**
             * Same fallback as getLogo: when UtilsString.isEmpty(name) holds, goods_name is returned
             * instead.
             */
            public String getName() {
                if (UtilsString.isEmpty(name)) {
                    return goods_name;
                }
                return name;
            }

            public String getOld_price() {
                return old_price;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            /**
             * Also overwrites logo, so the last call wins: setLogo("a") then setGoods_logo("b")
             * leaves getLogo returning "b", while the reverse order leaves "a".
             */
            public void setGoods_logo(String goods_logo) {
                this.goods_logo = goods_logo;
                logo = goods_logo;
            }

            /**
             * Same mirroring as setGoods_logo: name is overwritten, so a later setGoods_name
             * replaces any earlier setName value.
             */
            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
                name = goods_name;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            /**
             * The no-argument constructor leaves every field null.
             */
            public ProductSimpleBean() {
            }

            @Override
            public int describeContents() {
                // 0 means the parcelled data holds no file descriptors; all seven values are plain
                // Strings.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // goods_logo and goods_name are not written; only logo and name travel. On the
                // restored copy, getGoods_logo and getGoods_name return null even when getLogo and
                // getName do not.
                dest.writeString(this.goods_id);
                dest.writeString(this.logo);
                dest.writeString(this.name);
                dest.writeString(this.desc);
                dest.writeString(this.old_price);
                dest.writeString(this.current_price);
                dest.writeString(this.vip_price);
            }

            // Arguments in the order written by writeToParcel
            public ProductSimpleBean(String goods_id, String logo, String name, String desc,
                                     String old_price, String current_price, String vip_price) {
                // Leaves goods_name null as well, so on a restored copy getName returns null
                // whenever the restored name is empty.
                this.goods_id = goods_id;
                this.logo = logo;
                this.name = name;
                this.desc = desc;
                this.old_price = old_price;
                this.current_price = current_price;
                this.vip_price = vip_price;
            }

            public static final Parcelable.Creator<ProductSimpleBean> CREATOR = new Parcelable.Creator<ProductSimpleBean>() {
                @Override
                public ProductSimpleBean createFromParcel(Parcel source) {
                    // Java evaluates these arguments left to right, so the seven readString calls
                    // receive the values in the same order writeToParcel wrote them.
                    return new ProductSimpleBean(source.readString(), source.readString(), source.readString(),
                            source.readString(), source.readString(), source.readString(), source.readString());
                }

                @Override
                public ProductSimpleBean[] newArray(int size) {
                    // Returns an array whose slots are all null, sized as the Parcel reader
                    // requests.
                    return new ProductSimpleBean[size];
                }
            };
        }
    }
}
