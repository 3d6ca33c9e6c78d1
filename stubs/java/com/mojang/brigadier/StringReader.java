// Stand-in for Brigadier's StringReader: a small working replacement written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public int getCursor() { return cursor; }
    void setCursor(int cursor) { this.cursor = cursor; }
    public String getRemaining() { return string.substring(cursor); }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && (peek() < 128 && Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    /**
     * Only double quotes open a string here; Brigadier also accepts single quotes.
     */
    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') throw new CommandSyntaxException("Expected quote to start a string");
        StringBuilder out = new StringBuilder();
        for (cursor++; canRead(); ) {
            char c = string.charAt(cursor++);
            if (c == '"') return out.toString();
            if (c == '\\') {
                if (!canRead() || peek() != '"' && peek() != '\\') {
                    throw new CommandSyntaxException("Invalid escape sequence in quoted string");
                }
                c = string.charAt(cursor++);
            }
            out.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public String readString() throws CommandSyntaxException {
        return canRead() && peek() == '"' ? readQuotedString() : readUnquotedString();
    }

    /**
     * Brigadier reads only digits, '.' and '-' and resets the cursor on failure. This reads a
     * whole unquoted word and leaves the cursor past it.
     */
    public int readInt() throws CommandSyntaxException {
        String s = readUnquotedString();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + s + "'");
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        String s = readUnquotedString();
        if (s.equals("true") || s.equals("false")) return s.equals("true");
        throw new CommandSyntaxException("Invalid boolean, expected true or false but found '" + s + "'");
    }
}
