/*
 * Immutable pair of two strings set once by the constructor; being protected in a final class,
 * that constructor is reachable only within this package.
 */
package app.loader;

public final class TextPair {

        private final String first;
        private final String second;

        protected TextPair(String text, String token) {
                this.first = text;
                this.second = token;
        }

        public final String getFirst() {
                return this.first;
        }

        public final String getSecond() {
                return this.second;
        }
}
