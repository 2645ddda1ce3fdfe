package app.remote;

import gd.f0_2;

import nf.o_2;
import nf.s_2;

public interface EcpService {
	@o_2("/keypress/{key}")
	mf.b_2<f0_2> keyPress(@s_2("key") String key);

	@o_2("/keydown/{key}")
	mf.b_2<f0_2> keyDown(@s_2("key") String key);

	@o_2("/keyup/{key}")
	mf.b_2<f0_2> keyUp(@s_2("key") String key);

	@o_2("/launch/{id}")
	mf.b_2<f0_2> launch(@s_2("id") String channelId);
}
