package de.dravirix.app.seatmap.model;

/** A price category sold in groups: from minTickets to maxTickets tickets, in steps of groupBy. */
public class GroupTicketRule {
    private int groupBy;
    private int minTickets;
    private int maxTickets;

    public int getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(int groupBy) {
        this.groupBy = groupBy;
    }

    public int getMinTickets() {
        return minTickets;
    }

    public void setMinTickets(int minTickets) {
        this.minTickets = minTickets;
    }

    public int getMaxTickets() {
        return maxTickets;
    }

    public void setMaxTickets(int maxTickets) {
        this.maxTickets = maxTickets;
    }

    /** True when the count keeps the rule: within min..max (max 0 = open) and a multiple of groupBy. */
    public boolean allows(int count) {
        if (count < minTickets || (maxTickets > 0 && count > maxTickets)) {
            return false;
        }
        return groupBy <= 1 || count % groupBy == 0;
    }
}
