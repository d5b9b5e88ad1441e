/*
 * Holds the layout resource and view ids that an ad view is filled into. Builder extends
 * AdLayoutConfig, so each setter changes the builder itself and build returns that same object.
 * Only layout, title and callToAction are stored; the other setters return the builder without
 * keeping their id.
 */
package io;

public class AdLayoutConfig {
    public int layout, title, callToAction;

    public static class Builder extends AdLayoutConfig {

        public Builder(int layout) {
            this.layout = layout;
        }

        public Builder title(int id) {
            title = id;
            return this;
        }

        public Builder description(int id) {
            return this;
        }

        public Builder callToAction(int id) {
            callToAction = id;
            return this;
        }

        public Builder icon(int id) {
            return this;
        }

        public Builder mediaView(int id) {
            return this;
        }

        public Builder choiceView(int id) {
            return this;
        }

        public Builder adTag(int id) {
            return this;
        }

        public Builder privacyInformationIconImage(int id) {
            return this;
        }

        public AdLayoutConfig build() {
            return this;
        }
    }
}
