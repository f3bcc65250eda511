// Stand-in for an economy plugin behind Vault: balances in memory, 0 until set.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

public class StandinEconomy implements Economy {
    public final Map<String, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getName(), 0.0);
    }

    /** A withdrawal the balance does not cover fails and takes nothing. */
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        if (amount > balance) {
            return new EconomyResponse(0, balance, EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
        }
        balances.put(player.getName(), balance - amount);
        return new EconomyResponse(amount, balance - amount, EconomyResponse.ResponseType.SUCCESS, null);
    }
}
