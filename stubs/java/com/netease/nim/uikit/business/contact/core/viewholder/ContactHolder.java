// Stands in for the IM UI kit's ContactHolder: a friend's or team's picture and name.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

/**
 * Shows a contact's name, then a team icon from the SDK's local team query or a friend's avatar by
 * account.
 */
public class ContactHolder extends AbsContactViewHolder<ContactItem> {
    private HeadImageView head;
    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.nim_contact_item, null);
        head = v.findViewById(R.id.nim_contact_head);
        name = v.findViewById(R.id.nim_contact_name);
        return v;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        IContact contact = item.getContact();
        name.setText(contact.getDisplayName());
        if (contact.getContactType() == IContact.Type.Team) {
            head.loadTeamIconByTeam(NIMClient.getService(TeamService.class).queryTeamBlock(contact.getContactId()));
        } else {
            head.loadBuddyAvatar(contact.getContactId());
        }
    }
}
