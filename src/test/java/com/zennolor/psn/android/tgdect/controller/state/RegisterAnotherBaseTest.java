package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Settings → Register to base adds more bases, up to four. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAnotherBaseTest {

	@Test
	public void registersUpToFourBases() throws Exception {
		StandInBase.loopbackWifi();
		List<StandInBase> bases = new ArrayList<>(List.of(new StandInBase().start()));
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			Bases.settings(d);
			d.tap(R.id.register_to_base);
			// OK waits for a pick.
			assertFalse(d.front().findViewById(R.id.btn_reg_to_base_ok).isEnabled());
			Bases.see(d, "[2:Base 2] [3:Base 3] [4:Base 4] [OK]");
			d.tap(R.id.btn_reg_to_base_cancel);
			for (int i = 2; i <= 4; i++) {
				StandInBase b = new StandInBase("127.0.0." + i);
				b.name = "Unit " + i;
				bases.add(b);
				// 6 - i picks slot 4 for Unit 2, 3 for Unit 3 and 2 for Unit 4, which matches the
				// deregistration list checked below.
				Bases.register(d, b, 6 - i);
				// Each base then holds this phone as handset 21.
				assertEquals("robolectri", b.handsets().get("21"));
			}
			Bases.settings(d);
			d.tap(R.id.deregistration);
			Bases.see(d, "[1:Base] [2:Unit 4] [3:Unit 3] [4:Unit 2] [OK]");
			d.tap(R.id.btn_deregistration_base_cancel);
			d.tap(R.id.register_to_base);
			d.toast("The maximum number of base units is already registered.");
			Bases.see(d, "[Deregistration]");
		} finally {
			bases.forEach(StandInBase::stop);
		}
	}
}
