/*
 * Keeps a static registry of shortcut menu entries and turns a tapped entry id into the matching
 * screen launch. initMenu must run first, because allMenu is null until it builds the map;
 * getHomeMenu and getAllMenu then read it, both filtered by isAddMenu. toMenuId needs an Activity
 * so that results from login, menu management, scanning and template pickers return to that
 * caller's onActivityResult under fixed request codes.
 */
package com.alsafen.print.bean.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alsafen.print.activity.main.MainActivity;
import com.alsafen.print.activity.main.MenuManageActivity;
import com.alsafen.print.activity.main.UserListActivity;
import com.alsafen.print.activity.print.ProductListActivity;
import com.solnevo.base.activity.BarcodeScanningActivity;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.BlueToothActivity;
import com.solnevo.printedit.activity.CloudTemplateActivity;
import com.solnevo.printedit.activity.ExcelListActivity;
import com.solnevo.printedit.activity.FeedBackActivity;
import com.solnevo.printedit.activity.FontListActivity;
import com.solnevo.printedit.activity.HelpActivity;
import com.solnevo.printedit.activity.LocalTemplateActivity;
import com.solnevo.printedit.activity.LogoActivity;
import com.solnevo.printedit.activity.MainTemplateActivity;
import com.solnevo.printedit.activity.PdfListActivity;
import com.solnevo.printedit.activity.PermissionsManageActivity;
import com.solnevo.printedit.activity.PrintLogActivity;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.OftenMenuBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MenuUtil {
    /**
     * Shared by all methods here; replaced as a whole each time initMenu runs.
     */
    public static Map<String, OftenMenuBean> allMenu;

    /**
     * Matches ids as strings; an unknown id does nothing and "13" is handled as a deliberate
     * no-op. Some handled ids (5, 6, 10, 13) and "menu_add" are not keys that initMenu registers.
     */
    public static void toMenuId(Activity context, String id) {
        Intent intent = new Intent();
        if (id.equals("menu_add")) {
            // A user id of 0 is treated as not logged in, so a dialog is shown instead; its
            // confirm button opens the login route with startLogin 1 and request code 231.
            if (PrintApplication.getPrintUserId() == 0) {
                TextDialog dialog = new TextDialog(context, "",
                        context.getString(com.solnevo.printedit.R.string.you_are_not_logged),
                        context.getString(com.solnevo.printedit.R.string.log_in),
                        context.getString(com.solnevo.printedit.R.string.cancel));
                dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        ARouter.getInstance().build("/app/LoginActivity")
                                .withInt("startLogin", 1)
                                .navigation(context, 231);
                    }
                });
                dialog.show();
            } else {
                // Request code 235 lets the caller refresh its shortcuts after the menu manager
                // closes.
                context.startActivityForResult(new Intent(context, MenuManageActivity.class), 235);
            }
        } else if (id.equals("1")) {
            // MainActivity runs its own scan flow; any other caller must be a FragmentActivity, or
            // the cast throws ClassCastException.
            if (context instanceof MainActivity) {
                ((MainActivity) context).requestScan();
            } else {
                BarcodeScanningActivity.startBarcodeScanningActivity((FragmentActivity) context, 100);
            }
        } else if (id.equals("2")) {
            // Ids 2, 3 and 4 all use request code 127, so the caller cannot tell them apart by the
            // code alone.
            intent.setClass(context, MainTemplateActivity.class);
            intent.putExtra("activityType", 1);
            intent.putExtra("tagPage", 2);
            context.startActivityForResult(intent, 127);
        } else if (id.equals("3")) {
            intent.setClass(context, CloudTemplateActivity.class);
            intent.putExtra("activityType", 1);
            context.startActivityForResult(intent, 127);
        } else if (id.equals("4")) {
            intent.setClass(context, LocalTemplateActivity.class);
            intent.putExtra("tagPage", 1);
            intent.putExtra("activityType", 1);
            context.startActivityForResult(intent, 127);
        } else if (id.equals("5")) {
            BlueToothActivity.startBlueToothActivity(context);
        } else if (id.equals("6")) {
            intent.setClass(context, PrintLogActivity.class);
            context.startActivity(intent);
        } else if (id.equals("7")) {
            intent.setClass(context, HelpActivity.class);
            context.startActivity(intent);
        } else if (id.equals("8")) {
            intent.setClass(context, ProductListActivity.class);
            context.startActivity(intent);
        } else if (id.equals("9")) {
            intent.setClass(context, FontListActivity.class);
            context.startActivity(intent);
        } else if (id.equals("10")) {
            intent.setClass(context, LogoActivity.class);
            context.startActivity(intent);
        } else if (id.equals("11")) {
            intent.setClass(context, ExcelListActivity.class);
            intent.putExtra("activityType", 1);
            context.startActivity(intent);
        } else if (id.equals("12")) {
            //反馈意见
            if (PrintApplication.getPrintUserId() == 0) {
                // Same login gate as "menu_add", but a logged-in user gets the feedback screen
                // with no result expected.
                TextDialog dialog = new TextDialog(context, "",
                        context.getString(com.solnevo.printedit.R.string.you_are_not_logged),
                        context.getString(com.solnevo.printedit.R.string.log_in),
                        context.getString(com.solnevo.printedit.R.string.cancel));
                dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        ARouter.getInstance().build("/app/LoginActivity")
                                .withInt("startLogin", 1)
                                .navigation(context, 231);
                    }
                });
                dialog.show();
            } else {
                intent.setClass(context, FeedBackActivity.class);
                context.startActivity(intent);
            }
        } else if (id.equals("13")) {
            //不做处理
        } else if (id.equals("14")) {
            //员工管理
            intent.setClass(context, UserListActivity.class);
            context.startActivity(intent);
        } else if (id.equals("15")) {
            //权限管理
            intent.setClass(context, PermissionsManageActivity.class);
            context.startActivity(intent);
        } else if (id.equals("16")) {
            //pdf
            intent.setClass(context, PdfListActivity.class);
            context.startActivity(intent);
        }
    }

    //一些判断条件
    public static boolean isAddMenu(OftenMenuBean bean) {
        // Only ids 14, 8 and 6 are gated; every other entry is always allowed. Id 14 needs a
        // loaded user whose whetherAgent is 1, id 8 needs setting 2 on, and id 6 needs setting 1
        // on.
        if (bean.getId().equals("14")) {
            if (PrintApplication.getPrintUser() == null)
                return false;
            if (PrintApplication.getPrintUser().getWhetherAgent() != 1)
                return false;
        } else if (bean.getId().equals("8")) {
            if (!PrintApplication.getSettingValue(2))
                return false;
        } else if (bean.getId().equals("6")) {
            if (!PrintApplication.getSettingValue(1))
                return false;
        }
        return true;
    }

    //获取首页的快捷入口
    public static List<OftenMenuBean> getHomeMenu() {
        // Reads the saved comma-separated ids in their saved order, dropping any id not in allMenu
        // or rejected by isAddMenu and keeping duplicates. For "1,8,99", the result is the scan
        // entry, then the goods entry if setting 2 is on, and 99 is dropped. An empty saved value
        // splits into one empty id and yields an empty list.
        List<OftenMenuBean> list = new ArrayList<>();
        String value = PrintApplication.getHomeValue();
        String[] values = value.split(",");
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                OftenMenuBean bean = allMenu.get(values[i]);
                if (bean != null && isAddMenu(bean)) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    public static void initMenu(Context context) {
        // LinkedHashMap keeps insertion order, which is the order getAllMenu returns: 1, 2, 3, 4,
        // 7, 8, 9, 11, 16, 12, 14, 15. Keys are the ids as strings, so 1 + "" is "1".
        Map<String, OftenMenuBean> maps = new LinkedHashMap<>();
        maps.put(1 + "", new OftenMenuBean(1 + "", context.getString(com.solnevo.printedit.R.string.scan_code_printing), "icon_menu_scan"));
        maps.put(2 + "", new OftenMenuBean(2 + "", context.getString(com.solnevo.printedit.R.string.official), "icon_menu_official"));
        maps.put(3 + "", new OftenMenuBean(3 + "", context.getString(com.solnevo.printedit.R.string.cloud), "icon_menu_cloud"));
        maps.put(4 + "", new OftenMenuBean(4 + "", context.getString(com.solnevo.printedit.R.string.local), "icon_menu_local"));
        maps.put(7 + "", new OftenMenuBean(7 + "", context.getString(com.solnevo.printedit.R.string.help), "icon_menu_help"));
        maps.put(8 + "", new OftenMenuBean(8 + "", context.getString(com.alsafen.print.R.string.goods_list), "icon_menu_goods"));
        maps.put(9 + "", new OftenMenuBean(9 + "", context.getString(com.solnevo.print.R.string.font), "icon_menu_font"));
        maps.put(11 + "", new OftenMenuBean(11 + "", context.getString(com.solnevo.print.R.string.data_source), "icon_menu_excel"));
        // The PDF label is a fixed string, not a localized resource.
        maps.put(16 + "", new OftenMenuBean(16 + "", "PDF", "icon_menu_pdf"));

        maps.put(12 + "", new OftenMenuBean(12 + "", context.getString(com.solnevo.printedit.R.string.feed_back), "icon_menu_feed_back"));
        maps.put(14 + "", new OftenMenuBean(14 + "", context.getString(com.solnevo.printedit.R.string.user_list), "icon_menu_users"));
        maps.put(15 + "", new OftenMenuBean(15 + "", context.getString(com.solnevo.printedit.R.string.permissions), "icon_menu_permissions"));


        // The new map replaces the old one in a single assignment, after it has been fully built.
        allMenu = maps;
    }

    /**
     * Returns the same bean objects held in allMenu, in insertion order, skipping those that
     * isAddMenu rejects.
     */
    public static List<OftenMenuBean> getAllMenu() {
        List<OftenMenuBean> list = new ArrayList<>();
        allMenu.forEach((s, oftenMenuBean) -> {
            if (isAddMenu(oftenMenuBean)) {
                // Clears the selection on each shared bean that is included, which also changes
                // any copy of it already returned by getHomeMenu; beans that are skipped keep
                // their flag.
                oftenMenuBean.setSelect(false);
                list.add(oftenMenuBean);
            }
        });
        return list;
    }
}
