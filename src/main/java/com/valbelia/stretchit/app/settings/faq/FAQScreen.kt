/*
 * Renders a two-level FAQ accordion in Compose, where each section opens to list its questions and
 * each question opens to show its answer. FaqScreen holds no state of its own. The caller passes
 * the open section id and the open question id, receives taps through selectQuestion and
 * selectAnswer, and recomposes with new values. QuestionView compares those two ids with each
 * FAQSection and its entries to pick the font weight, the chevron rotation and tint, and whether
 * the children are drawn. Because each id is a single Int, at most one section and one answer
 * match at a time unless ids repeat.
 */
package com.valbelia.stretchit.app.settings.faq

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.FAQSection
import com.valbelia.stretchit.ui.compose.BlackColor
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.ScrollableToolbar

@Composable
fun FaqScreen(
    items: List<FAQSection>,
    openedQuestion: Int,
    openedAnswers: Int,
    selectQuestion: (Int) -> Unit,
    selectAnswer: (Int) -> Unit,
    back: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ScrollableToolbar(
            R.string.faq,
            false,
            back
        )

        DefaultBoldText(
            text = stringResource(R.string.faq),
            fontSize = 24.sp
        )

        // No item key is supplied, so each lazy item is identified by its position in the list.
        LazyColumn(
            modifier = Modifier.padding(horizontal = 24.dp)
        ) {
            // Each section is one lazy item, so an expanded section's questions and answers are
            // composed inside that item rather than as separate lazy rows.
            items(
                items
            ) { item ->
                QuestionView(
                    item,
                    openedQuestion,
                    openedAnswers,
                    selectQuestion,
                    selectAnswer
                )
            }
        }
    }
}

@Composable
private fun QuestionView(
    questions: FAQSection,
    openedQuestion: Int,
    openedAnswers: Int,
    selectQuestion: (Int) -> Unit,
    selectAnswer: (Int) -> Unit
) {
    Spacer(modifier = Modifier.height(24.dp))
    Row(
        modifier = Modifier.clickable {
            // Only the section id is reported, and the caller decides whether a second tap closes
            // the section or keeps it open.
            selectQuestion(questions.id)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        DefaultBoldText(
            text = questions.name,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = if(openedQuestion == questions.id) FontWeight.Bold else FontWeight.Medium
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            // the chevron points down when closed and up when opened
            modifier = Modifier.rotate(if(openedQuestion != questions.id) 90f else 270f),
            tint = if(openedQuestion == questions.id) BlackColor else Grey81Color
        )
    }

    Spacer(modifier = Modifier.height(12.dp))
    Divider(color = Color(0x80BDC1CC))

    // Children of a closed section are not composed at all. An openedAnswers value that matches a
    // question in a closed section therefore shows nothing.
    if(openedQuestion == questions.id){
        questions.questions.forEach { question ->
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.clickable {
                    selectAnswer(question.id)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                DefaultRegularText(
                    text = question.question,
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    fontWeight = if(openedAnswers == question.id) FontWeight.Bold else FontWeight.Medium,
                    lineHeight = 19.sp
                )
                Icon(
                    painter = painterResource(R.drawable.ic_chevron),
                    contentDescription = null,
                    modifier = Modifier.rotate(if(openedAnswers != question.id) 90f else 270f),
                    tint = if(openedAnswers == question.id) BlackColor else Grey81Color
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The expanded answer takes the place of the divider under its question. For example,
            // with openedAnswers = 5, question 5 shows its text and every other question shows a
            // divider.
            if(openedAnswers == question.id) {
                DefaultRegularText(
                    text = question.answer.replace("<br>", "\n"),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            } else {
                Divider(color = Color(0x80BDC1CC))
            }
        }
    }
}
