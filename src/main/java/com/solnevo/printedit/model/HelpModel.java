/*
 * Drives the help screen: it builds three pager pages (a tutorial list and two web pages), loads
 * the device list from the server into a bottom menu, picks the current device, and then fetches
 * each page's content for that device. The pages share the state in deviceId: getDevice's success
 * path or a menu pick sets it, and every getHelp call reads it, so help is requested only after
 * deviceId is chosen. Whether the device request succeeds or fails, all three pages are requested;
 * on failure deviceId keeps its value, which is "" at first.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.base.adapter.BaseFragmentPagerAdapter;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.base.fragment.MyWebFragment;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.print.bean.DeviceBean;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.bean.PrintDeviceBean;
import com.solnevo.print.manaer.PrintDeviceManager;
import com.solnevo.print.view.BottomMenuDialog;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.HelpActivity;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.HelpBean;
import com.solnevo.printedit.fragment.HelpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class HelpModel extends BaseActivityModel<HelpActivity> {
    public ObservableInt type = new ObservableInt();
    private List<BaseFragment> fragments = new ArrayList<>();
    public BaseFragmentPagerAdapter mAdapter;
    public ObservableField<String> device = new ObservableField<>("");
    public ObservableBoolean devicevisibility = new ObservableBoolean(false);
    public String deviceId = "";//设备id
    public HelpFragment helpFragment = HelpFragment.newInstance(0);//使用教程
    public MyWebFragment webFragment = new MyWebFragment();//规格
    public MyWebFragment web1Fragment = new MyWebFragment();//Q&A
    public BottomMenuDialog deviceBottom;

    public HelpModel(HelpActivity activity) {
        super(activity);
        // The titles are added in the same order as the fragments, so pager position i shows
        // fragments[i] under title i.
        ArrayList<String> titleStringArrayList = new ArrayList<>();
        titleStringArrayList.add(activity.getString(R.string.operation_video));
        titleStringArrayList.add(activity.getString(R.string.specification));
        titleStringArrayList.add(activity.getString(R.string.q_a));
        fragments.add(helpFragment);
        fragments.add(webFragment);
        fragments.add(web1Fragment);
        mAdapter = new BaseFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments, titleStringArrayList);
        ArrayList<MenuBean> deviceMenu = new ArrayList<>();
        // The menu starts with one entry (id 1, empty text). getDevice replaces its items with the
        // server's devices.
        deviceMenu.add(new MenuBean(1, ""));
        deviceBottom = new BottomMenuDialog(activity, deviceMenu);
        deviceBottom.setOnClickItemTextListener(new BottomMenuDialog.onClickItemTextListener() {
            @Override
            public void onClick(int id, String text) {
                // Picking a device stores its id as a string and reloads all three pages for that
                // id.
                deviceId = "" + id;
                device.set(text);
                getHelp(0);
                getHelp(1);
                getHelp(2);
            }
        });
        getDevice();
    }

    public void getDevice() {
        PrintNetWorkApi.PrintNetWork.getDevice(PrintApplication.getAppCode(), "")
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<DeviceBean>>() {
                    @Override
                    public void onSuccess(List<DeviceBean> list) {
                        // A response that arrives after the activity is gone is dropped, and then
                        // no help is requested either.
                        if (activity == null || activity.isFinishing()) return;

                        // A null list skips device selection, but the help pages are still fetched
                        // below.
                        if (list != null) {
                            PrintDeviceManager printDeviceManager = PrintDeviceManager.getInstance(PrintApplication.getPrintApplication());
                            devicevisibility.set(true);
                            // currentDevice comes from the stored print device's settings and
                            // stays 0 when there is no stored device.
                            int currentDevice = 0;
                            if (printDeviceManager != null) {
                                PrintDeviceBean device = printDeviceManager.getDevice();
                                if (device != null)
                                    currentDevice = device.getSettings();
                            }
                            List<MenuBean> deviceNames = list.stream().map(bean -> new MenuBean(bean.deviceId, bean.deviceName)).collect(Collectors.toList());
                            deviceBottom.setData(deviceNames);
                            // A setting of 0 takes the first server device. Nonzero settings map
                            // to fixed ids: 1→"4", 2→"1", 3→"2", 4→"3". For example, setting 3
                            // gives deviceId "2" and the text of the menu entry with id 2. Any
                            // other value keeps the earlier deviceId.
                            if (currentDevice == 0) {
                                // Takes item 0 when the server returns at least one device.
                                if (!deviceNames.isEmpty()) {
                                    deviceId = "" + deviceNames.get(0).getId();
                                    device.set(deviceNames.get(0).getText());
                                }
                            } else {

                                // For setting 1 the title is set only by the lookup below.
                                if (currentDevice == 1) {
                                    deviceId = "4";
                                } else if (currentDevice == 2) {
                                    deviceId = "1";
                                    // If no menu entry has that id the title is empty, and the
                                    // lookup below then leaves bena null, so the else branch sets
                                    // an empty title.
                                    device.set(deviceNames.stream().filter(bean -> bean.getId() == 1).findAny().map(MenuBean::getText).orElse(""));
                                } else if (currentDevice == 3) {
                                    deviceId = "2";
                                    device.set(deviceNames.stream().filter(bean -> bean.getId() == 2).findAny().map(MenuBean::getText).orElse(""));
                                } else if (currentDevice == 4) {
                                    deviceId = "3";
                                    device.set(deviceNames.stream().filter(bean -> bean.getId() == 3).findAny().map(MenuBean::getText).orElse(""));
                                }
                                // Each menu id is compared as a string with deviceId, for example
                                // id 2 as "2". The match overwrites any title set above, and when
                                // nothing matches the title is cleared.
                                MenuBean bena = deviceNames.stream().filter(m -> (m.getId() + "").equals(deviceId)).findAny().orElse(null);
                                if (bena != null) {
                                    device.set(bena.getText());
                                }else {
                                    device.set("");
                                }
                            }
                        }
                        // Help is requested only after selection, so each request carries the
                        // chosen deviceId.
                        getHelp(0);
                        getHelp(1);
                        getHelp(2);
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // On failure the pages still load, using whatever deviceId holds at that
                        // moment.
                        getHelp(0);
                        getHelp(1);
                        getHelp(2);
                    }
                }));
    }

    /**
     * Fetches one page's help for the current deviceId, with up to 100 entries from page 0, and
     * routes the result to that page's fragment.
     */
    public void getHelp(int type) {
        Map<String, Object> helpMap = new HashMap<>();
        // Page index maps to server type: 1→"3", 2→"4", and 0 or any other value→"0".
        helpMap.put("type", type == 1 ? "3" : (type == 2 ? "4" : "0"));
        helpMap.put("device", deviceId);
        helpMap.put("appid", PrintApplication.getAppCode());
        helpMap.put("appos", 2);
        helpMap.put("embedtype", "0");
        helpMap.put("where", "");
        helpMap.put("pageSize", 100);
        helpMap.put("page", 0);

        PrintNetWorkApi.PrintNetWork.getHelp(helpMap)
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<HelpBean>>() {
                    @Override
                    public void onSuccess(List<HelpBean> list) {
                        // Results for a closed activity are ignored.
                        if (activity == null || activity.isFinishing()) return;
                        if (type == 0) {
                            helpFragment.setDevice(list);
                        } else if (type == 1) {
                            if (list != null && list.size() > 0) {
                                // Only the first entry's embedURL is used; with no entries the
                                // page is given an empty URL.
                                webFragment.setUrl(list.get(0).embedURL);
                            }else {
                                webFragment.setUrl("");
                            }
                        } else if (type == 2) {
                            if (list != null && list.size() > 0) {
                                web1Fragment.setUrl(list.get(0).embedURL);
                            }else {
                                web1Fragment.setUrl("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // On failure each page is reset: the tutorial list to empty and the web
                        // pages to an empty URL.
                        if (type == 0) {
                            helpFragment.setDevice(new ArrayList<>());
                        } else if (type == 1) {
                            webFragment.setUrl("");
                        } else if (type == 2) {
                            web1Fragment.setUrl("");
                        }
                    }
                }));
    }
}
