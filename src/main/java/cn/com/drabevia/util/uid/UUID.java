package cn.com.drabevia.util.uid;

/** A unique id, such as a temporary directory's name. */
public class UUID {
	private final String id = java.util.UUID.randomUUID().toString();

	public String toString() {
		return id;
	}
}
