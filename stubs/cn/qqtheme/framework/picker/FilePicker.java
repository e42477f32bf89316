// Stand-in for AndroidPicker 1.x (not served by any registry): browses folders from a root path and reports
// the file tapped (FILE mode, only allowed extensions listed) or the folder shown on submit (DIRECTORY mode).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.popup.ConfirmPopup;

public class FilePicker extends ConfirmPopup {

    public static final int DIRECTORY = 0;
    public static final int FILE = 1;

    public interface OnFilePickListener {
        void onFilePicked(String currentPath);
    }

    private static final String UP_DIR = "..";

    private final int mode;
    private String rootPath = "/";
    private String currentPath;
    private String[] allowExtensions;
    private boolean showUpDir = true;
    private OnFilePickListener listener;
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public FilePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setAllowExtensions(String[] extensions) {
        allowExtensions = extensions;
    }

    public void setRootPath(String path) {
        rootPath = path;
    }

    public void setShowUpDir(boolean show) {
        showUpDir = show;
    }

    public void setOnFilePickListener(OnFilePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        ListView list = new ListView(activity);
        // Rows are plain text names, without the folder and file icons that AndroidPicker's list
        // shows.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));
        list.setOnItemClickListener((parent, view, position, id) -> onItemPicked(names.get(position)));
        refresh(rootPath);
        return list;
    }

    private void onItemPicked(String name) {
        File current = new File(currentPath);
        if (UP_DIR.equals(name)) {
            File parent = current.getParentFile();
            refresh(parent == null ? currentPath : parent.getAbsolutePath());
            return;
        }
        File picked = new File(current, name);
        if (picked.isDirectory()) {
            refresh(picked.getAbsolutePath());
        } else if (mode == FILE) {
            dismiss();
            if (listener != null) listener.onFilePicked(picked.getAbsolutePath());
        }
    }

    private void refresh(String path) {
        currentPath = path;
        names.clear();
        if (showUpDir && new File(path).getParentFile() != null) names.add(UP_DIR);
        File[] files = new File(path).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (f.isDirectory()) names.add(f.getName());
            }
            if (mode == FILE) {
                for (File f : files) {
                    if (f.isFile() && allowed(f.getName())) names.add(f.getName());
                }
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private boolean allowed(String name) {
        if (allowExtensions == null || allowExtensions.length == 0) return true;
        for (String ext : allowExtensions) {
            if (name.endsWith(ext)) return true;
        }
        return false;
    }

    @Override
    protected void onSubmit() {
        if (mode == DIRECTORY && listener != null) listener.onFilePicked(currentPath);
    }
}
