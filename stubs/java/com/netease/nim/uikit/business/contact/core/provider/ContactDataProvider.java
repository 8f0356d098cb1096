// Stands in for the IM UI kit's ContactDataProvider: the friends and teams of the logged-in account, from the IM SDK.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactDataProvider {
    private final int[] itemTypes;

    /** ItemTypes.FRIEND, ItemTypes.TEAM or one of ItemTypes.TEAMS. */
    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    /** The items whose name or id contains the query (any case); all of them for an empty query. */
    public List<AbsContactItem> provide(String query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type == ItemTypes.FRIEND) {
                for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                    add(items, contact(account, IContact.Type.Friend, friendName(account)), ItemTypes.FRIEND, query);
                }
            } else if ((type & 0xffff) == ItemTypes.TEAM) {
                for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                    if (type == ItemTypes.TEAMS.NORMAL_TEAM && team.getType() != TeamTypeEnum.Normal
                            || type == ItemTypes.TEAMS.ADVANCED_TEAM && team.getType() != TeamTypeEnum.Advanced) {
                        continue;
                    }
                    add(items, contact(team.getId(), IContact.Type.Team, team.getName()), ItemTypes.TEAM, query);
                }
            }
        }
        return items;
    }

    /** The alias given to the friend, else its IM name, else its account. */
    public static String friendName(String account) {
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (friend != null && friend.getAlias() != null && !friend.getAlias().isEmpty()) {
            return friend.getAlias();
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName() : account;
    }

    private static void add(List<AbsContactItem> items, IContact contact, int itemType, String query) {
        // This stub matches with a plain case-insensitive substring test on the name or id, while
        // the UI kit's contact search also matches the pinyin of names.
        if (query == null || query.isEmpty() || matches(contact.getDisplayName(), query) || matches(contact.getContactId(), query)) {
            items.add(new ContactItem(contact, itemType));
        }
    }

    private static boolean matches(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private static IContact contact(final String id, final int type, final String name) {
        return new IContact() {
            @Override
            public String getContactId() {
                return id;
            }

            @Override
            public int getContactType() {
                return type;
            }

            @Override
            public String getDisplayName() {
                return name == null || name.isEmpty() ? id : name;
            }
        };
    }
}
