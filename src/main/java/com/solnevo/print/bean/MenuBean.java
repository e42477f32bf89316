package com.solnevo.print.bean;

/**
 * 菜单项：id、文字，可选文字颜色与图标（资源id，0为无）
 */
public class MenuBean {
    private int id;
    private String text;
    private int textColor;
    private int textSize;
    private int photo;

    public MenuBean(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public MenuBean(int id, String text, int textColor) {
        this.id = id;
        this.text = text;
        this.textColor = textColor;
    }

    public MenuBean(int id, String text, int textColor, int photo) {
        this.id = id;
        this.text = text;
        this.textColor = textColor;
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getPhoto() {
        return photo;
    }
}
