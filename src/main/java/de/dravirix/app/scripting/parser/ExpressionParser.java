/*
 * Recursive-descent parser that turns script text into a tree of Literal, Variable, Call,
 * Assignment, LambdaExpression and ListExpression nodes. A single cursor, pos, walks the text.
 * Each parse method starts at pos, consumes what it recognises and leaves pos just past it, and
 * skipSpace runs between tokens. parse resets pos and fails on leftover input, so one instance can
 * parse its text again, but all methods share that one cursor.
 */
package de.dravirix.app.scripting.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a script. Grammar:
 * <pre>
 * script     := expression (';' expression)*          several expressions: do(e1, e2, ...)
 * expression := primary ('=' expression)?             assignment to a variable
 * primary    := literal | name '(' args ')' | name ('.' name)* | '{' script '}' | '[' args ']'
 *             | '(' script ')'
 * literal    := 'text' | "text" | number | true | false | null
 * </pre>
 * Names may contain letters, digits, '_' and '$'.
 */
public class ExpressionParser {

    private final String text;
    private int pos;

    public ExpressionParser(String text) {
        // Null text is treated as empty, which parse turns into a null Literal.
        this.text = text == null ? "" : text;
    }

    public Expression parse() throws ExpressionParserException {
        pos = 0;
        Expression result = parseScript();
        skipSpace();
        // Catches closers that parseScript stops at without consuming. At top level "a}" fails
        // with unexpected '}' at 1.
        if (pos < text.length()) {
            throw error("unexpected '" + text.charAt(pos) + "'");
        }
        return result;
    }

    private Expression parseScript() throws ExpressionParserException {
        List<Expression> list = new ArrayList<>();
        skipSpace();
        // Stopping at '}' or ')' lets the same method serve the top level, lambda bodies and
        // parenthesised groups. The caller then expects the matching closer.
        while (pos < text.length() && !isAt('}') && !isAt(')')) {
            // Empty statements are skipped, so ";;a;" parses as just a.
            if (isAt(';')) {
                pos++;
                skipSpace();
                continue;
            }
            list.add(parseExpression());
            skipSpace();
            // Two expressions need a separator: "a b" fails with ';' expected at 2.
            if (pos < text.length() && !isAt(';') && !isAt('}') && !isAt(')')) {
                throw error("';' expected");
            }
        }
        // An empty script, group or lambda body becomes a null Literal.
        if (list.isEmpty()) {
            return new Literal(null);
        }
        if (list.size() == 1) {
            return list.get(0);
        }
        return new Call("do", list.toArray(new Expression[0]));
    }

    private Expression parseExpression() throws ExpressionParserException {
        Expression left = parsePrimary();
        skipSpace();
        // A single '=' is assignment. In "a == b" the '==' is left unconsumed, so parseScript then
        // fails with ';' expected.
        if (isAt('=') && !(pos + 1 < text.length() && text.charAt(pos + 1) == '=')) {
            pos++;
            // Right recursion groups a = b = c as a = (b = c).
            Expression right = parseExpression();
            return new Assignment(left, right);
        }
        return left;
    }

    private Expression parsePrimary() throws ExpressionParserException {
        skipSpace();
        if (pos >= text.length()) {
            throw error("unexpected end");
        }
        char c = text.charAt(pos);
        if (c == '\'' || c == '"') {
            return new Literal(parseString(c));
        }
        // '-' is a sign only when a digit follows directly. "- 1" reaches the end and fails with
        // unexpected '-'.
        if (Character.isDigit(c) || (c == '-' && pos + 1 < text.length() && Character.isDigit(text.charAt(pos + 1)))) {
            try {
                return new Literal(parseNumber());
            } catch (NumberFormatException e) {
                throw error("invalid number");
            }
        }
        if (c == '{') {
            pos++;
            Expression body = parseScript();
            expect('}');
            return new LambdaExpression(body);
        }
        // Parentheses only group. The inner script is returned without a node of its own.
        if (c == '(') {
            pos++;
            Expression inner = parseScript();
            expect(')');
            return inner;
        }
        if (c == '[') {
            pos++;
            return new ListExpression(parseArgs(']'));
        }
        if (isNameChar(c)) {
            String name = parseName();
            skipSpace();
            // Spaces before '(' were skipped, so "f (1)" is still a call.
            if (isAt('(')) {
                pos++;
                return new Call(name, parseArgs(')'));
            }
            // Keywords apply only when no '(' follows, so true(1) is a call named true.
            switch (name) {
                case "true":
                    return new Literal(Boolean.TRUE);
                case "false":
                    return new Literal(Boolean.FALSE);
                case "null":
                    return new Literal(null);
                default:
                    List<String> path = new ArrayList<>();
                    while (isAt('.')) {
                        pos++;
                        path.add(parseName());
                    }
                    return new Variable(name, path.toArray(new String[0]));
            }
        }
        throw error("unexpected '" + c + "'");
    }

    private Expression[] parseArgs(char close) throws ExpressionParserException {
        List<Expression> args = new ArrayList<>();
        skipSpace();
        // "f()" and "[]" give a zero-length argument array.
        if (isAt(close)) {
            pos++;
            return new Expression[0];
        }
        while (true) {
            args.add(parseArgument());
            skipSpace();
            // After a comma another argument is required. "f(a,)" fails with unexpected ')'.
            if (isAt(',')) {
                pos++;
                continue;
            }
            // Reports the missing closer: "f(a b" fails with ')' expected at the b.
            expect(close);
            return args.toArray(new Expression[0]);
        }
    }

    /** An argument may be a sequence (a;b) as the body of do/if calls. */
    private Expression parseArgument() throws ExpressionParserException {
        List<Expression> list = new ArrayList<>();
        list.add(parseExpression());
        skipSpace();
        // Inside arguments, ';' chains statements. "if(c, a; b)" passes a do call of a and b as
        // the second argument.
        while (isAt(';')) {
            pos++;
            skipSpace();
            // A trailing ';' before ',', ')' or ']' is allowed, so "f(a;)" passes just a.
            if (isAt(',') || isAt(')') || isAt(']')) {
                break;
            }
            list.add(parseExpression());
            skipSpace();
        }
        return list.size() == 1 ? list.get(0) : new Call("do", list.toArray(new Expression[0]));
    }

    private String parseString(char quote) throws ExpressionParserException {
        pos++;
        StringBuilder sb = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == quote) {
                return sb.toString();
            }
            // \n and \t map to newline and tab, and any other escaped character is kept as itself,
            // so \' and \\ give ' and \. A backslash as the last character is appended as-is, and
            // the string is then reported unterminated.
            if (c == '\\' && pos < text.length()) {
                char n = text.charAt(pos++);
                sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
            } else {
                sb.append(c);
            }
        }
        throw error("unterminated string");
    }

    private Number parseNumber() {
        int start = pos;
        if (text.charAt(pos) == '-') {
            pos++;
        }
        boolean decimal = false;
        // Only the first '.' is consumed. "1.2.3" reads 1.2, and the leftover ".3" makes the
        // caller fail.
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || (text.charAt(pos) == '.' && !decimal))) {
            decimal |= text.charAt(pos) == '.';
            pos++;
        }
        String number = text.substring(start, pos);
        if (decimal) {
            return Double.parseDouble(number);
        }
        long value = Long.parseLong(number);
        // Integers that fit an int become Integer, larger ones Long: 42 is Integer, 3000000000 is
        // Long. The (Number) casts keep the branches boxed separately. Without them, the
        // conditional would widen to long and every integer would come back as Long.
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (Number) (int) value : (Number) value;
    }

    private String parseName() throws ExpressionParserException {
        skipSpace();
        int start = pos;
        while (pos < text.length() && isNameChar(text.charAt(pos))) {
            pos++;
        }
        if (start == pos) {
            throw error("name expected");
        }
        return text.substring(start, pos);
    }

    /**
     * Character.isLetterOrDigit also accepts non-ASCII letters and digits. A leading digit is
     * taken as a number before names are tried.
     */
    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$';
    }

    private boolean isAt(char c) {
        return pos < text.length() && text.charAt(pos) == c;
    }

    private void expect(char c) throws ExpressionParserException {
        skipSpace();
        if (!isAt(c)) {
            throw error("'" + c + "' expected");
        }
        pos++;
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    /**
     * The message carries the cursor position and the whole text, so a failure can be located in
     * the script.
     */
    private ExpressionParserException error(String message) {
        return new ExpressionParserException(message + " at " + pos + " in: " + text);
    }

    /** A script that does not follow the grammar. */
    public static class ExpressionParserException extends ScriptingException {
        public ExpressionParserException(String message) {
            super(message);
        }
    }
}
