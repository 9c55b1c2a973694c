package com.yy.only.base.utils;

/**
 * Reads the numbers of SVG path data; position is the index of the next unread character.
 */
final class PathTokenizer {
    private final String data;
    int position = 0;

    PathTokenizer(String data) {
        this.data = data;
    }

    final void advance() {
        position++;
    }

    final void skipSeparators() {
        while (position < data.length() && (Character.isWhitespace(data.charAt(position)) || data.charAt(position) == ',')) {
            position++;
        }
    }

    /**
     * A number such as "-1.5e2" or ".5"; a second '.' starts the next number, as SVG allows.
     */
    final float nextFloat() {
        skipSeparators();
        int start = position;
        boolean dot = false;
        if (position < data.length() && (data.charAt(position) == '-' || data.charAt(position) == '+')) {
            position++;
        }
        while (position < data.length()) {
            char c = data.charAt(position);
            // Only the first '.' belongs to this number, so "0.5.5" reads as 0.5 followed by .5.
            if (c == '.' && !dot) {
                dot = true;
            } else if (c == 'e' || c == 'E') {
                // The exponent may carry its own sign, as in "1e-3".
                position++;
                if (position < data.length() && (data.charAt(position) == '-' || data.charAt(position) == '+')) {
                    position++;
                }
                continue;
            } else if (c < '0' || c > '9') {
                break;
            }
            position++;
        }
        // If no character was read, e.g. at a command letter, the result is 0 and position does
        // not move.
        float value = start == position ? 0f : Float.parseFloat(data.substring(start, position));
        // Trailing spaces and commas are consumed, so position rests on the next number or command
        // letter.
        skipSeparators();
        return value;
    }
}
