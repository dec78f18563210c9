/*
 * Checks this package's JSON binder by sending a bean through JsonWriter.write and back through
 * JsonReader.read. The bean holds text, numbers, a date, nested lists and maps, an enum, an array
 * and a set. A read target is either a Class or, through field, a field's generic type, so the
 * reader sees element and key types such as List<Item> or SortedMap<String, Integer>. The other
 * tests pin down how loosely scalar text is read and which inputs come back as null.
 */
package com.alipay.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeSet;

import org.junit.Test;

public class BinderTest {

	public enum Kind { CAR, SUV }

	public static class Item {
		String name;
		int qty;
	}

	public static class Bean {
		String text = "a \"quoted\" 中文";
		long number = 42;
		boolean flag = true;
		Date when = new Date(1700000000000L);
		List<Item> items = new ArrayList<Item>();
		Map<String, Double> prices = new LinkedHashMap<String, Double>();
		Kind kind = Kind.SUV;
		int[] codes = { 3, 1 };
		Set<String> tags = new TreeSet<String>();
		SortedMap<String, Integer> ranks;
		transient String skipped = "kept out";
	}

	/**
	 * Gives the declared generic type of a Bean field, type arguments included, for use as a read
	 * target.
	 */
	private static Type field(String name) throws Exception {
		return Bean.class.getDeclaredField(name).getGenericType();
	}

	@Test
	public void beanGoesToJsonAndBack() {
		Bean bean = new Bean();
		Item item = new Item();
		item.name = "wash";
		item.qty = 2;
		bean.items.add(item);
		bean.prices.put("wash", 19.5);
		bean.tags.add("vip");

		// ranks is left null on the bean that is written, so the last assertion checks that a null
		// field stays null after the round trip.
		Bean back = (Bean) JsonReader.read(JsonWriter.write(bean), Bean.class);

		assertEquals(bean.text, back.text);
		assertEquals(42, back.number);
		assertTrue(back.flag);
		assertEquals(bean.when, back.when);
		assertEquals("wash", back.items.get(0).name);
		assertEquals(2, back.items.get(0).qty);
		assertEquals(Double.valueOf(19.5), back.prices.get("wash"));
		assertEquals(Kind.SUV, back.kind);
		assertArrayEquals(bean.codes, back.codes);
		assertEquals(bean.tags, back.tags);
		assertNull(back.ranks);
	}

	@Test
	public void arrayTextReadsIntoListOfBeans() throws Exception {
		@SuppressWarnings("unchecked")
		List<Item> items = (List<Item>) JsonReader.read(" [{\"name\":\"a\",\"qty\":\"3\"},{\"name\":\"b\",\"qty\":4.0}] ", field("items"));
		assertEquals(2, items.size());
		assertEquals(3, items.get(0).qty);
		assertEquals("b", items.get(1).name);
		assertEquals(4, items.get(1).qty);
	}

	@Test(expected = IllegalArgumentException.class)
	public void objectNoWriterTakesThrows() {
		JsonWriter.write(new Object());
	}

	@Test
	public void plainValuesAndTheirEdges() throws Exception {
		// Empty text reads as null whatever the target. A plain number is written as a quoted JSON
		// string.
		assertNull(JsonReader.read("", Bean.class));
		assertEquals("\"42\"", JsonWriter.write(42));
		assertEquals(Boolean.TRUE, JsonReader.read("true", Boolean.TYPE));
		// A Character target takes the first character of the text. Text that is not well-formed
		// JSON, read as a String, comes back unchanged.
		assertEquals(Character.valueOf('x'), JsonReader.read("xyz", Character.class));
		assertEquals("[1}", JsonReader.read("[1}", String.class));
		// a number that does not parse passes on, and nothing else reads an int
		assertNull(JsonReader.read("abc", Integer.TYPE));
		// A Date target reads the number as milliseconds. An enum target reads a constant's name,
		// and an unknown name gives null.
		assertEquals(new Date(5), JsonReader.read("5", Date.class));
		assertEquals(Kind.CAR, JsonReader.read("CAR", Kind.class));
		assertNull(JsonReader.read("BUS", Kind.class));
		// a sorted map target gets a sorted map, JSON null stays null inside it
		@SuppressWarnings("unchecked")
		Map<String, Integer> ranks = (Map<String, Integer>) JsonReader.read("{\"b\":2,\"a\":null}", field("ranks"));
		assertTrue(ranks instanceof SortedMap);
		assertEquals("[a, b]", ranks.keySet().toString());
		assertNull(ranks.get("a"));
	}
}
