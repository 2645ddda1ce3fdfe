package app.remote;

/**
 * Plain holder for one queued command: create fills type and key, while channelId, read for
 * LAUNCH_CHANNEL, is left null by create.
 */
public class RemoteCommand {
	enum CommandType {
		KEY_PRESS,
		KEY_DOWN,
		KEY_UP,
		LAUNCH_CHANNEL
	}

	public static RemoteCommand create(CommandType type, String key) {
		RemoteCommand command = new RemoteCommand();
		command.type = type;
		command.key = key;
		return command;
	}

	public String key, channelId;
	public CommandType type;
}
