/* Stand-in for the OPPO mobile-ad SDK (an ad service that is not served): only what the game calls. */
package com.heytap.msp.mobad.api;

public class InitParams {
    final boolean debug;

    private InitParams(Builder builder) {
        debug = builder.debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }
}
