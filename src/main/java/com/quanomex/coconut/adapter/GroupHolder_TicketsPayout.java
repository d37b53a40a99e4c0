/*
 * Plain holder with two package-visible TextView fields and no behavior of its own.
 */
package com.quanomex.coconut.adapter;

import android.widget.TextView;

class GroupHolder_TicketsPayout {
    TextView tv_date_group_tickets_payout;
    TextView tv_amount_group_tickets_payout;
}
