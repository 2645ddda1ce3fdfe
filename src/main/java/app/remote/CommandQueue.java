/*
 * Sends remote-control key commands to a TV over HTTP on port 8060 through one background worker.
 * Callers pass the TV address with each command: ensureConnected rebuilds the Retrofit client when
 * that address changes and starts the worker if it is not alive, then the command is appended to a
 * synchronized list. The worker takes commands from the head and executes each call synchronously,
 * so keys reach the TV one at a time in the order they were queued.
 */
package app.remote;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommandQueue {
	private static volatile CommandQueue instance = null;
	/**
	 * Synchronized because callers append while the worker reads and removes the head.
	 */
	private List<RemoteCommand> queue = Collections.synchronizedList(new ArrayList<RemoteCommand>());
	private Thread worker;
	private boolean running = false;
	/**
	 * Shared by the client below; both are replaced together when the target host changes.
	 */
	private static EcpService ecpService;
	private static Retrofit api;

	public static CommandQueue getInstance() {
		if (instance == null) {
			synchronized (CommandQueue.class) {
				if (instance == null) {
					instance = new CommandQueue();
				}
			}
		}
		return instance;
	}

	/**
	 * Drops every queued command whose key is a volume key, whatever its type; iterating over a
	 * copy lets entries be removed from the live list during the loop.
	 */
	public void removeVolumeCommands() {
		ArrayList<RemoteCommand> newQueue = new ArrayList<>(this.queue);
		for (RemoteCommand cmd : newQueue) {
			if (cmd != null) {
				if (cmd.key != null) {
					if (cmd.key.equals("VolumeUp")) {
						this.queue.remove(cmd);
					}
				}
			}
			if (cmd.key.equals("VolumeDown")) {
				this.queue.remove(cmd);
			}

			if (cmd.key.equals("VolumeMute")) {
				this.queue.remove(cmd);
			}
		}
	}

	public void ensureConnected(String ip) {
		if (!running) {
			running = true;
		}

		// A different address rebuilds the client and service; the same address reuses them.
		if (api == null || !api.baseUrl().host().equals(ip)) {
			api = new Retrofit.Builder().baseUrl("http://" + ip + ":8060/").build();
			ecpService = api.create(EcpService.class);
		}
		if (ecpService == null) {
			ecpService = api.create(EcpService.class);
		}
		if (worker == null || !worker.isAlive()) {
			startWorker();
		}
	}

	public void pressKey(String ip, String key) {
		ensureConnected(ip);
		// A new volume press replaces any pending volume commands, e.g. queue [VolumeUp, Home,
		// VolumeUp] plus VolumeDown becomes [Home, VolumeDown], so rapid volume presses collapse
		// into the latest one.
		if (key.equals("VolumeUp") || key.equals("VolumeDown") || key.equals("VolumeMute")) {
			removeVolumeCommands();
		}
		queue.add(RemoteCommand.create(RemoteCommand.CommandType.KEY_PRESS, key));
	}

	public void holdKey(String ip, String key) {
		ensureConnected(ip);
		queue.add(RemoteCommand.create(RemoteCommand.CommandType.KEY_DOWN, key));
	}

	public void releaseKey(String ip, String key) {
		ensureConnected(ip);
		queue.add(RemoteCommand.create(RemoteCommand.CommandType.KEY_UP, key));
	}

	public void startWorker() {
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				while (running) {
					while (queue.size() != 0) {
						try {
							// The head stays in the list while its request runs and is removed
							// only afterwards.
							RemoteCommand cmd = queue.get(0);
							RemoteCommand.CommandType type = cmd.type;
							if (type == RemoteCommand.CommandType.KEY_PRESS) {
								Call<ResponseBody> call = ecpService.keyPress(cmd.key);
								call.execute();
							} else if (type == RemoteCommand.CommandType.KEY_UP) {
								Call<ResponseBody> call = ecpService.keyUp(cmd.key);
								call.execute();
							} else if (type == RemoteCommand.CommandType.KEY_DOWN) {
								Call<ResponseBody> call = ecpService.keyDown(cmd.key);
								call.execute();
							} else if (type == RemoteCommand.CommandType.LAUNCH_CHANNEL) {
								Call<ResponseBody> call = ecpService.launch(cmd.channelId);
								call.execute();
							}
							queue.remove(0);
						} catch (Exception e) {
							// A command the TV did not take is dropped, so the ones behind it still go.
							if (queue.size() != 0) queue.remove(0);
						}
					}
				}
			}
		});
		worker.start();
	}

}
