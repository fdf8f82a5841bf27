package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

/** Steps the base-management tests share. */
final class Bases {

	/** More → Settings. */
	static void settings(AppDriver d) {
		d.tap(R.id.more);
		d.tapRow(R.id.list_more, "Settings");
	}

	/** Settings → Register to base → slot → OK: the new base, the only one found, is registered and connected. */
	static void register(AppDriver d, StandInBase b, int slot) throws Exception {
		b.start();
		settings(d);
		d.tap(R.id.register_to_base);
		d.tapRow(R.id.list_blank_base_unit, slot + ":");
		d.tap(R.id.btn_reg_to_base_ok);
		d.until("registered to " + b.ip, 20000, () -> d.front() instanceof StartActivity
				&& ModelInterface.getInstance().getCurrentConnectedBaseNumber() == slot);
	}

	/** The front screen shows s. */
	static void see(AppDriver d, String s) {
		String t = d.texts(d.front());
		assertTrue(t, t.contains(s));
	}
}
