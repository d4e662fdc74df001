/*
 * Pairs a sort field with a direction and converts it to and from display text: the localized
 * field label, a space, then an arrow. parse reverses asString, and toggle gives a new Sort with
 * the opposite direction.
 */
package net.lanvidor.eshop.ui.main;

import android.content.Context;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

import net.lanvidor.eshop.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Sort {

	private static final Logger log = LoggerFactory.getLogger(Sort.class);

	@Getter
	@AllArgsConstructor
	public enum Direction {
		ASC("↑"), DESC("↓");

		private final String symbol;
	}

	@Getter
	@AllArgsConstructor
	public enum Type {
		TITLE(R.string.sort_title),
		CURRENT_PRICE(R.string.sort_current_price),
		RATING(R.string.sort_rating),
		DISCOUNT_PERCENTAGE(R.string.sort_discount_percentage),
		DISCOUNT(R.string.sort_discount),
		RELEASE_DATE(R.string.sort_release_date),
		LENGTH(R.string.sort_length);

		private final int resId;
	}

	private Type type;
	private Direction direction;

	public static Sort parse(Context context, String value) {
		// Assumes the asString layout, where the last character is the arrow and the one before it
		// is the space. For example, "Title ↑" gives type "Title" and direction "↑". A string
		// shorter than two characters throws.
		String typeString = value.substring(0, value.length() - 2);
		String directionString = value.substring(value.length() - 1);

		// Types are matched by localized label, so text parses only against the strings of the
		// current resources. An unmatched label makes get throw NoSuchElementException.
		Type type = Arrays.stream(Type.values())
				.filter(t -> context.getString(t.getResId()).equals(typeString))
				.findFirst()
				.get();
		Direction direction = Arrays.stream(Direction.values())
				.filter(d -> d.getSymbol().equals(directionString))
				.findFirst()
				.get();
		return new Sort(type, direction);
	}

	/**
	 * Returns a new instance and leaves this one unchanged. A null direction falls to the else
	 * branch and becomes ASC.
	 */
	public Sort toggle() {
		if (direction == Direction.ASC) {
			return new Sort(type, Direction.DESC);
		} else {
			return new Sort(type, Direction.ASC);
		}
	}

	public String asString(Context context) {
		return context.getString(type.getResId()) + " " + direction.getSymbol();
	}
}
