/*
 * Four dashboard figures kept as Strings and matched by field name, since no key is annotated; the
 * JSON must use ordersCount and usersCount in that exact case. ReferralModel holds it under
 * dashboard.
 */
package com.obmeno.models;

import java.io.Serializable;

public class ReferralDashboardModel implements Serializable {

    private String current;
    private String ordersCount;
    private String total;
    private String usersCount;

    public String getCurrent() {
        return current;
    }

    public String getOrdersCount() {
        return ordersCount;
    }

    public String getTotal() {
        return total;
    }

    public String getUsersCount() {
        return usersCount;
    }
}
