// Stand-in for the DCloud uni-app mini-program SDK (not served): the host's start-up settings.
package io.dcloud.feature.sdk;

import java.util.List;

/**
 * Builder of the host's start-up settings; in this stub the menu font size, colour and weight
 * setters ignore their argument.
 */
public class DCSDKInitConfig {
    boolean capsule;
    boolean enableBackground;
    List<MenuActionSheetItem> menuActionSheetItems;

    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            config.menuActionSheetItems = items;
            return this;
        }

        public Builder setEnableBackground(boolean enable) {
            config.enableBackground = enable;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
