/*
 * Names the screens where ads can be placed; each constant carries the lowercase string that
 * getType returns, e.g. CHAT_PAGE gives chat_page.
 */
package com.vk.aivoicechat.ad;

public enum AdPlaceType {
    /**
     * 0开屏页
     */
    SPLASH("splash"),
    /**
     * 1 AI角色列表页
     */
    ROLE_LIST_PAGE("role_list_page"),
    /**
     * 2 角色对话页
     */
    CHAT_PAGE("chat_page"),

    /**
     * 3 实时语音聊天页
     */
    REALTIME_VOICE_CHAT_PAGE("realtime_voice_chat_page");

    private String type;

    AdPlaceType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
