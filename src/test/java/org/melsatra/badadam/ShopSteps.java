/*
 * Steps for shop.story: every hook and step appends a record to the shared calls list, so tests
 * can check the exact order of calls across scenarios.
 */
package org.melsatra.badadam;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

/**
 * The steps of shop.story; records its calls for the tests.
 */
public class ShopSteps {

	/**
	 * Static so it outlives each scenario's instance; tests clear it first.
	 */
	static final List<String> calls = new ArrayList<String>();

	/**
	 * Starts at 0 on each new instance, which is why "before 0" shows a fresh one.
	 */
	private int apples;

	@Before
	public void open() {
		calls.add("before " + apples);
	}

	@Given("a shop with $count apples")
	@Aliases(values = "$count apples in stock")
	public void stock(int count) {
		apples = count;
		calls.add("stock " + count);
	}

	@When("the customer takes $count")
	public void take(int count) {
		apples -= count;
		calls.add("take " + count);
	}

	@Then("$count apples are left")
	public void left(int count) {
		// Recorded before the assertion so a failing check still appears.
		calls.add("left " + count);
		assertEquals(count, apples);
	}

	@After
	public void close() {
		calls.add("after");
	}

}
