// Stand-in server (not the real game server): a command sender that prints and keeps what it is sent.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class StandinSender implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final Set<String> permissions;

    public StandinSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public String getName() {
        return name;
    }
}
