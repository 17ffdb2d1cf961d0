/*
 * Turns single values into JSON text. valueToString checks the type, quotes strings with escapes,
 * and relies on toString for the other accepted types, JsonArray included.
 */
package unnamed;

final class JsonValues {

	/**
	 * Gives a value's JSON text: null, a quoted string, a boolean, a number or an array.
	 */
	static String valueToString(Object value) throws JsonException {
		if (value == null) {
			return "null";
		}
		if (value instanceof String) {
			return quote((String) value);
		}
		if (value instanceof Boolean || value instanceof Integer || value instanceof Long
				|| value instanceof Double || value instanceof JsonArray) {
			return value.toString();
		}
		// Any other type, such as a Float or a Hashtable, fails instead of being printed.
		throw new JsonException("Unsupported value " + value);
	}

	private static String quote(String s) {
		StringBuffer sb = new StringBuffer("\"");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
			case '\\':
				sb.append('\\').append(c);
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				if (c < ' ') {
					String hex = Integer.toHexString(c);
					sb.append("\\u").append("0000".substring(hex.length())).append(hex);
				} else {
					sb.append(c);
				}
			}
		}
		return sb.append('"').toString();
	}
}
