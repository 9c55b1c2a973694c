/*
 * Shows a row of plugin tabs and adds or selects the plugin element each tab stands for. The tab
 * row is built on the first begin and reused by later calls, and each tab calls addPluginElement
 * with an element type. addPluginElement selects an existing element of that type if the editor
 * has one. Otherwise it creates the element, adds it, and then either opens its editor screen or
 * sets it as the host's element. close only hides the panel.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.diy.element.plugin.GeneralPluginElement;
import com.yy.only.base.diy.element.plugin.HollowTextElement;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ScreenUtils;

/**
 * 插件menu控制流程
 *
 */
public final class PluginMenuEditionFlow extends EditionFlow {

    /**
     * Built lazily in begin and kept for the life of this flow, so the tabs are added only once.
     */
    private LinearLayout pluginTabs;

    public PluginMenuEditionFlow(EditionFlowHost host) {
        super(host);
    }

    /**
     * 已有该类型的元素时选中它，否则添加对应的插件元素
     */
    private void addPluginElement(int type) {
        DiyStage stage = host.getEditor();
        Activity activity = host.getActivity();
        // Returns without doing anything when the host has no editor stage or no activity.
        if (stage == null || activity == null) {
            return;
        }
        BaseDiyElement element = stage.findElementByType(type);

        // An existing element of the type is selected instead of adding a second one. Types other
        // than 4, 131 and 133 add nothing.
        if (element != null) {
            host.setElement(element, false);
        } else {
            switch (type) {
                case 4:
                    TextSlideLockElement lockElement = new TextSlideLockElement(activity);
                    stage.addElement(lockElement, -1);

                    DiyNavigator.openSlideLockElement(host.getActivity(), lockElement);
                    break;
                case 131:
                    HollowTextElement hoElement = new HollowTextElement(activity);
                    stage.addElement(hoElement, -1);
                    DiyNavigator.openPluginElement(host.getActivity(), hoElement);
                    break;
                case 133:
                    // Elements found for types 128 and 129 are removed before the type 133 element
                    // is added. This happens only when no type 133 element exists yet, because the
                    // lookup above catches that case first.
                    stage.removeElement(stage.findElementByType(128));
                    stage.removeElement(stage.findElementByType(129));
                    GeneralPluginElement time = new GeneralPluginElement(activity);
                    stage.addElement(time, -1);
                    host.setElement(time, true);
                    break;
            }
        }
    }

    @Override
    public final void begin(BaseDiyElement lockElement, boolean first) {
        final EditionFlowHost host = this.host;

        // Later begin calls skip this block and show the same tab row again.
        if (pluginTabs == null) {
            LinearLayout.LayoutParams pluginsParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            pluginsParam.gravity = Gravity.CENTER;
            pluginTabs = new LinearLayout(host.getActivity());
            pluginTabs.setOrientation(LinearLayout.HORIZONTAL);
            pluginTabs.setLayoutParams(pluginsParam);
            pluginTabs.setGravity(Gravity.CENTER);
            pluginTabs.setBackgroundColor(host.getActivity().getResources()
                    .getColor(R.color.tab_menu_content_background));

            addPluginTab(R.drawable.plug_slide_unlock, R.string.slide_to_unlock,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 添加滑动解锁插件
                            addPluginElement(4);
                        }
                    });

            addPluginTab(R.drawable.plug_time, R.string.plugin_of_time, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 添加时间插件
                    addPluginElement(133);
                }
            });

            addPluginTab(R.drawable.plug_text, R.string.plugin_hollow, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 添加空心插件
                    addPluginElement(131);
                }
            });
        }

        host.showPanel(pluginTabs, ScreenUtils.dpToPx(100), 4);
    }

    @Override
    public final void close() {
        host.hidePanel();
    }

    /**
     * Each tab gets weight 1 with MATCH_PARENT width, so the tabs share the row width evenly, in
     * the order they are added.
     */
    private View addPluginTab(int iconResId, int labelTextResId, View.OnClickListener listener) {
        View view = LayoutInflater.from(host.getActivity()).inflate(
                R.layout.item_tab_plugin_layout, null);
        ImageView image = (ImageView) view.findViewById(R.id.image_of_plugin);
        TextView label = (TextView) view.findViewById(R.id.text_of_plugin);
        image.setImageResource(iconResId);
        label.setText(labelTextResId);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(listener);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        param.weight = 1;
        pluginTabs.addView(view, param);
        return view;
    }
}
