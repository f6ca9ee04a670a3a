package app.loader;

/**
 * A predefined route of a map, tied to the AI group it runs in.
 */
public final class Connection {
	private final String aiGroup;

	public Connection(String aiGroup) {
		this.aiGroup = aiGroup;
	}

	public final String getAiGroup() {
		return this.aiGroup;
	}
}
