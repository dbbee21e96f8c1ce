/*
 * Shows a read-only help page whose title and body are chosen by the static string NoteTopic.type.
 * onCreate inflates the layout, binds the title and note views, and attaches a
 * NoteFormBackListener holding this activity to the back icon. It then tests the type against four
 * fixed keys and fills both views for the one that matches. The type must be set before this
 * activity starts. A key matching none of the four leaves both views as the layout defines them.
 */
package com.example.mls.mdsliuyao.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import lib.text.concat.helper.StringConcat;
import lib.app.base.core.note.NoteFormBackListener;
import lib.app.base.core.note.NoteTopic;

import com.example.mls.mdsliuyao.R;

/**
 * Keeps no state beyond its two views; all content depends on NoteTopic.type, read once in
 * onCreate.
 */
public class NoteForm extends Activity {

    /**
     * These are public so code outside the activity can reach them; both stay null until onCreate
     * binds them.
     */
    public TextView noteText;
    public TextView titleText;

    // Used by the back button listener to close the form
    public static void closeForm(NoteForm view){
        // finish ends this activity, so whichever screen sits below it on the back stack is shown
        // again.
        view.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since each findViewById below searches it and would find
        // nothing otherwise.
        setContentView(R.layout.activity_note_form);
        noteText = findViewById(R.id.note_form_note_tv);
        titleText = findViewById(R.id.note_form_title_title_iv);
        ImageView retView = findViewById(R.id.note_form_title_back_iv);

        // The listener is given this activity so it has the form to act on when the back icon is
        // tapped.
        retView.setOnClickListener(new NoteFormBackListener(this));

        // Calling equals on NoteTopic.type throws a NullPointerException if the type is null. Each
        // key is a distinct literal, so at most one of the four branches runs even though they are
        // separate if statements.
        if(NoteTopic.type.equals("pp_history")) {
            titleText.setText("排盘记录");
            String note = StringConcat.join("本功能自动记录用户每次排盘输入信息，方便用户回顾排盘案例。\n注意：","\n");
            note = StringConcat.join(note, "1.只记录卦例的基本信息；", "\n\n");
            note = StringConcat.join(note, "2.与收藏不同，收藏需要单独触发，且可以记录备注信息，排盘记录则是自动保存，且不记录备注信息；", "\n\n");
            note = StringConcat.join(note, "3.排盘记录本地（手机）保存，更换手机时不同步迁移；", "\n\n");
            note = StringConcat.join(note, "4.排盘记录不是无限增加，软件目前设定为最大1000条，超过此条数，软件将自动全部清除，然后继续添加；", "\n\n");
            // The last item is appended with plain concatenation, so the text ends with a single
            // newline instead of the blank-line separator used between earlier items.
            note = note + "5.为保持软件的效率和节省存储空间，建议用户适时自行清理。\n";

            noteText.setText(note);

        }

        if(NoteTopic.type.equals("collection_local")) {
            // Here and in the network branch, the title comes from a fresh NoteTopic's getTitle.
            // The history and backup branches use fixed literals instead.
            NoteTopic u = new NoteTopic();
            titleText.setText(u.getTitle());
            // The body starts empty, so the first numbered section opens the text with no heading
            // line above it.
            String note = "";
            note = StringConcat.join(note, "1. 软件收藏案例分为本地收藏和网络收藏，本地收藏案例存储在本地数据库中，而不是存储在网上");
            note = StringConcat.join(note, "  \n\n(1)支持本地多个收藏数据库，用户可以切换不同的数据库使用(在‘本地数据库设置’中选择)，本地数据库大多是以建立的时间值来区分；");
            note = StringConcat.join(note, "  \n\n(2)删除本地收藏数据库将无法恢复，用户恢复手机出场设置、利用其他软件清除本地数据时，应该充分考虑收藏数据被破坏的风险，及时做好收藏数据的备份(通过收藏转移或收藏导出)；");
            note = StringConcat.join(note, "  \n\n真诚建议：");
            note = StringConcat.join(note, "  \n\n  (1)及时做好案例的纸质化整理和保存工作，尤其是价值较大的案例(即便是网络收藏案例也不能确保案例的绝对安全)；");
            note = StringConcat.join(note, "  \n\n  (2)适时整理收藏的案例，删除不需要的案例，以保持本地数据的轻便性，提高使用效率；");
            note = StringConcat.join(note, "\n\n2. 收藏转移");
            note = StringConcat.join(note, "  \n\n(1)收藏转移用于将一个手机的本地收藏数据库转移到另一个手机，主要适用场景为收藏备份或更换新手机；");
            note = StringConcat.join(note, "  \n\n(2)收藏转移时，可以选择需要转移的本地数据库，多个数据库可以分多次转移过去；");

            note = StringConcat.join(note, "\n\n3. 收藏导出与导入");
            note = StringConcat.join(note, "  \n\n(1)收藏导出用于将一个手机的收藏数据导出，备份或编辑使用，主要适用场景为用户自需的备份，导出格式为Sqlite数据库文件，该文件是标准格式，但需要通过特定的软件工具才能打开，虽然这类工具很多，但不建议用户自己操作数据文件，最好是放入本排盘软件中使用；");
            note = StringConcat.join(note, "  \n\n(2)收藏导入，将导出的数据文件(xxx.sqlite)，手工拷贝到手机存储卡的'/mds_paipan/dbs/'文件夹下，即可在本地收藏中可以选择使用。");
            note = StringConcat.join(note, "  \n\n(3)收藏导出与导入需要一定的计算机操作技能，不熟悉操作的用户建议请友人协助，在没有足够把握的情况下，建议请尽量少使用此功能");


            note = StringConcat.join(note, "\n\n4. 网络备份");
            note = StringConcat.join(note, "  \n\n(1)软件根据设定的时间提示用户将本地案例备份到网络，在更换手机或本地数据丢失时，再下载使用，用户也可以主动备份本地案例。");
            note = StringConcat.join(note, "  \n\n(2)'收藏转移'功能是更换手机时进行本地数据转移的首选方式，网络备份是为了防止用户忘记转移而丢失数据的一种备份方式，且只能备份一个数据库，建议用户使用过程中，尽量一直使用一个数据库；");
            note = StringConcat.join(note, "  \n\n(3)用户没有更换手机，但本地数据清理或丢失时，使用网络备份的下载功能，下载备份的数据库。");

            note = StringConcat.join(note, "\n\n5. 案例合并");
            note = StringConcat.join(note, "  \n\n本地可能会有多个案例数据库，用户可以将数据库进行合并。");

            note = StringConcat.join(note, "\n\n6. 重命名与删除");

            note = note + "  \n\n用户可以更加需要重命名或删除本地数据库，该操作在[设置]中进行，即点击[设置]，在出现的本地收藏库列表中进行操作。\n";

            noteText.setText(note);
        }

        if(NoteTopic.type.equals("collection_net")) {
            NoteTopic u = new NoteTopic();
            titleText.setText(u.getTitle());
            // Unlike the local branch, this body begins with its own heading and a blank line
            // before the first numbered item.
            String note = "网络收藏\n\n";
            note = StringConcat.join(note,"1. 网络收藏的案例存储在网络上，而不是在手机本地存储，不受手机不同的影响；");
            note = StringConcat.join(note, "\n\n2. 会员用户可使用网络收藏功能；");
            note = StringConcat.join(note, "\n\n3. 网络收藏案例数目最大为7000，后期会逐渐增加，以实际存储量为计；");
            note = StringConcat.join(note, "\n\n真诚建议：");

            note = StringConcat.join(note, "  \n\n(1)及时做好案例的纸质化整理和保存工作，尤其是价值较大的案例，网络存储案例并不能确保案例的绝对安全；");
            note = note + "  \n\n(2)适时整理收藏的案例，删除不需要的案例，以保持网络数据的轻便性，提高使用效率；";

            noteText.setText(note);
        }

        if(NoteTopic.type.equals("uploaddownload_set")) {
            titleText.setText("网络备份");
            // The first join forms the introduction that precedes the numbered upload, download
            // and special-notes sections.
            String note = StringConcat.join("\n本地收藏案例保存在本机上，换手机时需要转移案例，如果忘记转移可能会导致案例丢失，本地清理数据也可能导致案例丢失。为了缓解这个问题，软件提供在线备份功能，并间歇性的，提醒用户进行上传备份，在更换手机或本地数据丢失后，再下载到本地使用。\n",
                    "  由于，网络端只保留一份数据库，所以上传、下载时应注意以下情况：");

            note = StringConcat.join(note, "\n\n1. 上传备份");
            note = StringConcat.join(note, "  \n\n(1)新换手机或本地数据丢失，应该先下载数据库(前提是，以前上传过数据库)，再做上传；");
            note = StringConcat.join(note, "  \n\n(2)首次使用，或换手机，或本地数据库全部丢失后，首次使用收藏功能时，软件会提示下载数据库，如果以前上传过数据库请先下载数据库；");
            note = StringConcat.join(note, "  \n\n(3)换手机或本地数据丢失后，如果没有下载数据库(前提是以前上传了数据)，但上传了数据库，新上传的数据库，将会覆盖原来网络保存的数据库，造成案例丢失；");
            note = StringConcat.join(note, "  \n\n(4)同一个手机上可能会有多个数据库，应该上传当前使用的数据库，尽量保持使用同一个数据库；");
            note = StringConcat.join(note, "  \n\n(5)软件会根据设定的时间间隔，主动提示用户上传备份，用户也可以自己主动上传备份。");

            note = StringConcat.join(note, "\n\n2. 下载使用");
            note = StringConcat.join(note, "  \n\n(1)下载不是经常的操作,只在特定时候才进行：");
            note = StringConcat.join(note, "  \n\n(2)更换新手机，且没有转移案例，或本地案例丢失，才下载。也就是说，正常情况下，使用过程中‘经常’备份，但只有在换手机(且忘了做转移)或丢失数据库时才下载‘一次’；");
            note = StringConcat.join(note, "  \n\n(3)换手机时，推荐使用‘案例转移’功能，来转移数据，案例转移和网络备份不矛盾，网络转移是忘记做转移的一种补充；");
            note = StringConcat.join(note, "  \n\n(3)首次使用，或换手机，或本地数据库全部丢失后，首次使用收藏功能时，软件会提示‘转移’(老手机数据还在的情况下)或‘下载数据库’，如果以前上传过数据库请先下载数据库；");
            note = StringConcat.join(note, "  \n\n(4)下载数据库后，如果本地已经有案例了，一般选择和本地案例合并；");
            note = StringConcat.join(note, "  \n\n(5)下载、合并成功后，不要再重复下载、合并，除非新换手机或本地数据丢失，以免案例重复；");

            note = StringConcat.join(note, "\n\n3. 特别说明");
            note = StringConcat.join(note, "  \n\n(1)为了保证在无网络连接或下载失败的情况下，收藏功能依旧可以正常使用，软件有新建数据库功能。因此，本地数据库可能有多个，请通过‘合并’或、‘转移’、‘删除’等方法自行维护。");
            note = note + "  \n\n(2)上传不是实时的操作，而是间歇性的，因此，备份数据库和本地数据库不完全同步。";

            // The string is handed to the view only after it is fully built, so the note text is
            // set once for the matching branch.
            noteText.setText(note);
        }

    }

}
